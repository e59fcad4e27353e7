/*
 * Shows recently viewed products, each with an image, name and price, and loads images through
 * ImageLoader tied to the given Fragment. Tapping the image sends the product's SKU to the
 * RecentlyViewedCallback. When a product is discounted and has a previous price, the row shows the
 * current price as the sale price beside the struck-through previous price.
 */
package com.jd.vallario.ui.list;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.vallario.util.CustomTextView;
import com.scotts.menswear.R;

import java.util.List;
import java.util.Locale;

import app.imageviewer.ImageLoader;
import app.imageviewer.ImageUrlBuilder;

import app.product.model.Product2;

import pricing.PriceFormatter;

public class RecentlyViewedRecyclerAdapter extends RecyclerView.Adapter<RecentlyViewedRecyclerAdapter.ViewHolder> {

    private List<Product2> products;
    /**
     * Supplies the resources for density and price formatting and scopes image loads; binding
     * needs it to have a context, because getContext() is read on every bind.
     */
    private Fragment fragment;
    private RecentlyViewedCallback callback;

    public interface RecentlyViewedCallback {
        void onProductSelected(String productSku);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private CustomTextView nameText, priceText, salePriceText;

        public ViewHolder(View itemView) {
            super(itemView);

            this.image = (ImageView)itemView.findViewById(com.scotts.menswear.R.id.image);
            this.nameText = (CustomTextView)itemView.findViewById(R.id.name);
            this.priceText = (CustomTextView)itemView.findViewById(R.id.price);
            this.salePriceText = (CustomTextView)itemView.findViewById(R.id.sale_price);
        }
    }

    public RecentlyViewedRecyclerAdapter(Fragment fragment, List<Product2> products, RecentlyViewedCallback callback) {
        this.fragment = fragment;
        this.products = products;
        this.callback = callback;
    }

    @Override
    public RecentlyViewedRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.recently_viewed_item_list, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecentlyViewedRecyclerAdapter.ViewHolder holder, int i) {
        final Product2 product = products.get(i);

        DisplayMetrics metrics = fragment.getContext().getResources().getDisplayMetrics();
        // True only for densities above DENSITY_HIGH (240 dpi), for example 320 or 480 dpi; at 240
        // dpi or below the builder receives false.
        boolean isXXHDPI = (metrics.densityDpi > DisplayMetrics.DENSITY_HIGH);
        ImageUrlBuilder imageUrlBuilder = new ImageUrlBuilder(product.getResizedMainImage(), isXXHDPI, false);
        String imageUrl = imageUrlBuilder.build();
        // Loads only a non-empty URL; otherwise the view keeps whatever image it already had.
        if(imageUrl != null && !imageUrl.isEmpty()) {
            ImageLoader.loadFragmentImage(fragment, imageUrl, holder.image);
        }
        // Only the image is clickable. The listener captures this row's product, so the SKU sent
        // matches the row.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onProductSelected(product.getSku());
            }
        });
        String productName = product.getName();

        holder.nameText.setText(productName);

        String mainPrice = product.getPrice().getAmount();
        String currency = product.getPrice().getCurrency();
        String originalPrice = null;

        // A previous price counts only when its amount is non-empty, so an empty string is treated
        // as no previous price.
        if(product.getPreviousPrice() != null && !TextUtils.isEmpty(product.getPreviousPrice().getAmount())) {
            originalPrice = product.getPreviousPrice().getAmount();
        }

        // Without a currency neither price text is changed.
        if(currency != null) {
            if (originalPrice != null && product.isDiscounted()) {

                holder.salePriceText.setText(PriceFormatter.format(holder.salePriceText.getContext(), mainPrice, currency, false, Locale.getDefault()));
                holder.priceText.setText(PriceFormatter.format(holder.priceText.getContext(), originalPrice, currency, false, Locale.getDefault()));
                // OR-ing in the strike-through flag keeps the other paint flags. The else branch
                // masks the flag off again, so a recycled holder stops striking a normal price.
                holder.priceText.setPaintFlags(holder.priceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holder.priceText.setTypeface(null, Typeface.NORMAL);
            } else if (mainPrice != null) {
                holder.salePriceText.setText(null);
                holder.priceText.setPaintFlags(holder.priceText.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                holder.priceText.setText(PriceFormatter.format(holder.priceText.getContext(), mainPrice, currency, false, Locale.getDefault()));
            }
        }
    }

    @Override
    public int getItemCount() {

        return products.size();
    }

}
