/*
 * Caches the image, the selection indicator and the root view of one thumbnail row so that binding
 * does not look them up again.
 */
package com.jd.vallario.ui.productdetail.thumbindicator;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.scotts.menswear.R;

public class ThumbnailViewHolder extends RecyclerView.ViewHolder {

    protected final ImageView thumbnailImage;
    /**
     * The adapter shows or hides this view to mark the selected row.
     */
    protected final View statusIndicator;
    protected final View rootView;

    public ThumbnailViewHolder(View itemView) {
        super(itemView);
        this.rootView = itemView;
        this.thumbnailImage = (ImageView) itemView.findViewById(R.id.thumbnail_image);
        this.statusIndicator = itemView.findViewById(R.id.thumbnail_status_indicator);
    }
}
