/*
 * Binds each thumbnail row from the presenter: Glide loads the image URL, the indicator is visible
 * only on the selected index, and a tap selects that row and then notifies the listener through
 * the presenter. The item count comes from the presenter, so it is 0 when no model list is set.
 */
package com.jd.vallario.ui.productdetail.thumbindicator;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.scotts.menswear.R;

class ThumbnailRecyclerAdapter extends RecyclerView.Adapter<ThumbnailViewHolder> {

    private final ThumbnailIndicatorContract$Presenter presenter;
    private final Context context;

    public ThumbnailRecyclerAdapter(Context context, ThumbnailIndicatorContract$Presenter presenter){
        this.presenter = presenter;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(final ThumbnailViewHolder holder, int position) {
        String url = presenter.getThumbnailUrl(position);

        Glide.with(context).load(Uri.parse(url)).into(holder.thumbnailImage);
        int selectedPosition = presenter.getSelectedPosition();

        // When nothing is selected (-1) or another row is selected, the indicator is hidden; only
        // the row whose position equals the selected index shows it.
        if(selectedPosition != -1){
            if(selectedPosition == position){
                holder.statusIndicator.setVisibility(View.VISIBLE);
            } else {
                holder.statusIndicator.setVisibility(View.GONE);
            }
        } else {
            holder.statusIndicator.setVisibility(View.GONE);
        }

        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than captured at bind time, so it
                // stays correct if rows move; the selection is updated before the listener is
                // told.
                presenter.setSelectedPosition(holder.getAdapterPosition());
                presenter.onThumbnailClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public ThumbnailViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.thumb_indicator_item, parent, false);
        return new ThumbnailViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return presenter.getThumbnailCount();
    }
}
