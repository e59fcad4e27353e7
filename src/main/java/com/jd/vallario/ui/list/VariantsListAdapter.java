/*
 * Shows one image per colour variant in a list and reports taps through StyleClickListener. Each
 * bind builds the image URL from the variant's resized main image and loads it through the image
 * loader tied to the given fragment. It then sends the variant's SKU, name and position to the
 * product tracker. Taps are ignored when the adapter was created with clicks disabled.
 */
package com.jd.vallario.ui.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.vallario.ui.customviews.image.HorizontalScrollImageView;
import com.scotts.menswear.R;

import java.util.List;

import app.image.model.ImageAsset;
import app.imageviewer.ImageLoader;
import app.imageviewer.ImageUrlBuilder;
import app.product.model.ColourVariant;
import app.tracking2.ProductTracker;

import listener.StyleClickListener;

public class VariantsListAdapter extends RecyclerView.Adapter<VariantsListAdapter.ViewHolder> {

    private List<ColourVariant> variants = null;
    private StyleClickListener listener;
    /**
     * Rebuilt on every bind; only the most recent builder is kept.
     */
    private ImageUrlBuilder imageUrlBuilder;
    /**
     * Passed to each URL builder as its second argument.
     */
    private boolean showFlags;
    private boolean enableClick;
    /**
     * Scope passed to the image loader for every row.
     */
    private Fragment fragment;


    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView variantImage;
        private StyleClickListener listener;
        /**
         * Taken from the adapter when the holder is created.
         */
        private boolean enableClick;

        public ViewHolder(View view, StyleClickListener listener, boolean enableClick) {
            super(view);
            this.enableClick = enableClick;
            this.listener = listener;
            // The view is cast to HorizontalScrollImageView, so the layout must provide that type
            // under this id.
            variantImage = (HorizontalScrollImageView)view.findViewById(R.id.product_variation_image);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view){
            // With clicks disabled the tap is swallowed and the listener is never called.
            if (!enableClick) {
                return;
            }
            listener.onStyleClicked(getAdapterPosition());
        }
    }

    public VariantsListAdapter(List<ColourVariant> variants, StyleClickListener listener, boolean showFlags, boolean enableClick, Fragment fragment) {
        this.variants = variants;
        this.listener = listener;
        this.showFlags = showFlags;
        this.enableClick = enableClick;
        this.fragment = fragment;
    }

    @Override
    public VariantsListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.variation_list_item, parent, false);
        return new VariantsListAdapter.ViewHolder(view, listener, enableClick);
    }

    @Override
    public void onBindViewHolder(VariantsListAdapter.ViewHolder holder, final int position) {
        ColourVariant variant = variants.get(position);
        ImageAsset imageAsset = variant.getResizedMainImage();
        // showFlags is passed through, and the third argument is false for every row.
        imageUrlBuilder = new ImageUrlBuilder(imageAsset, showFlags, false);
        String imageUrl = imageUrlBuilder.build();
        ImageLoader.loadFragmentImage(fragment, imageUrl, holder.variantImage);
        String sku = variant.getSku();
        String skuName = variant.getName();
        // Runs on every bind, so a row scrolled back into view is reported again.
        ProductTracker.getInstance().trackRemoveFromCart(sku, skuName, position);
    }

    @Override
    public int getItemCount() {
        return variants.size();
    }

}
