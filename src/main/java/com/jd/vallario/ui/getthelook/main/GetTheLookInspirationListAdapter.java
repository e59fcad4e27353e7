/*
 * Binds a list of Inspiration2 items into rows that each show one image and report clicks by
 * inspiration id. onCreateViewHolder inflates the row layout and builds a ViewHolder.
 * onBindViewHolder turns the item's resizing service into an image URL and loads it into the row.
 * The animated and slowTransition flags are fixed at construction and pick the size arguments
 * passed to ImageUrlBuilder.buildUrl. The items list is shared between binding, item count and
 * click handling.
 */
package com.jd.vallario.ui.getthelook.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jd.vallario.ui.customviews.image.VerticalScrollImageView;
import com.scotts.menswear.R;

import app.image.model.ImageResizing;
import app.imageviewer.ImageLoader;
import app.imageviewer.ImageUrlBuilder;
import app.inspiration.Inspiration2;
import listeners.InspirationClickListener;

import java.util.List;

public class GetTheLookInspirationListAdapter extends RecyclerView.Adapter<GetTheLookInspirationListAdapter.ViewHolder> {

    private Context context = null;
    private boolean animated;
    private boolean slowTransition;
    private InspirationClickListener listener = null;
    private List<Inspiration2> items = null;

    public GetTheLookInspirationListAdapter(Context context, List<Inspiration2> items, InspirationClickListener listener, boolean slowTransition, boolean animated) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.slowTransition = slowTransition;
        this.animated = animated;
    }

    /**
     * Inner (non-static) class so onClick can read the adapter's items list for the clicked
     * position.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private VerticalScrollImageView imageView = null;

        private InspirationClickListener listener = null;

        /**
         * Registers the holder itself as the click listener of the whole row, so a tap anywhere on
         * the row reaches onClick.
         */
        public ViewHolder(View itemView, InspirationClickListener listener, boolean animatable) {
            super(itemView);

            this.listener = listener;
            this.imageView = (VerticalScrollImageView) itemView.findViewById(R.id.inspiration_list_item_image);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The item is looked up at click time from the holder's current adapter position, so
            // the id stays right after rows move.
            Inspiration2 item = items.get(getAdapterPosition());
            listener.onInspirationClick(item.getId());
        }
    }

    /**
     * Keeps only the text after the first '=': "a=b" gives "b", "x=y=z" gives "y=z", and a string
     * with no '=' is returned whole.
     */
    public String extractValue(String input) {
        return input.contains("=") ? input.substring(input.indexOf('=') + 1) : input;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        Inspiration2 item = items.get(position);

        ImageResizing image = item.getTaggedImage().getResizingService();

        String imageUrl = "";

        if (image != null) {
            // The sizes are read once from the image properties and reused by whichever of the
            // four buildUrl calls runs below.
            String[] imgDetails = ImageUrlBuilder.getSizes(image.getProperties(), extractValue(image.getHref()));
            // Non-animated rows pass 350 (slow) or 200 as the third argument and 0 as the fourth;
            // animated rows pass 0 as the third and 700 (slow) or 500 as the fourth.
            if (!animated) {
                if (slowTransition)
                    imageUrl = ImageUrlBuilder.buildUrl(extractValue(image.getHref()), imgDetails, 350, 0);
                else
                    imageUrl = ImageUrlBuilder.buildUrl(extractValue(image.getHref()), imgDetails, 200, 0);
            } else {
                if (slowTransition)
                    imageUrl = ImageUrlBuilder.buildUrl(extractValue(image.getHref()), imgDetails, 0, 700);
                else
                    imageUrl = ImageUrlBuilder.buildUrl(extractValue(image.getHref()), imgDetails, 0, 500);
            }
        }

        // imageUrl starts as "" and stays so when the item has no resizing service; clearing the
        // drawable first stops a recycled row from showing the previous item's image while the new
        // one loads.
        if (imageUrl != null) {
            holder.imageView.setImageDrawable(null);
            ImageLoader.loadContextImage(context, imageUrl, holder.imageView);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.get_the_look_inspiration_list_item, parent, false);
        return new ViewHolder(itemView, listener, animated);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
