/*
 * Writes a recommended product's prices into its card. With a sale price, the regular price is
 * struck through and the sale price shown. Without one, the strike is removed, the regular price
 * is formatted again from the product and the sale price is hidden.
 */
package com.jd.vallario.ui.rendavo;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import settings.AppSettings;

import java.util.Locale;

import pricing.PriceFormatter;
import products.Product;

public final class RecommendedProductPriceCallback implements AppSettings.PriceCallback {
    final RecyclerView.ViewHolder holder;
    final Product product;
    final RecommendedProductsFragment.RecommendedProductsAdapter adapter;

    /**
     * The holder must be the adapter's RecommendedProductHolder; onPrices casts it on every use
     * and throws ClassCastException otherwise.
     */
    RecommendedProductPriceCallback(RecyclerView.ViewHolder viewHolder, RecommendedProductsFragment.RecommendedProductsAdapter recommendedProductsAdapter, Product product) {
        this.holder = viewHolder;
        this.adapter = recommendedProductsAdapter;
        this.product = product;
    }

    @Override
    public void onPrices(String price, String salePrice) {
        // A null sale price selects the second branch. Flag 16 is OR'd into the existing paint
        // flags to strike the text through, and the else branch resets them to 0; RecyclerView
        // reuses holders, so a card last bound to a reduced product would otherwise keep the
        // strike. The else branch ignores the price argument and formats product.getPrice() with
        // the adapter's context and currency. INVISIBLE keeps the sale view's space, unlike GONE.
        if (salePrice != null) {
            ((RecommendedProductsFragment.RecommendedProductsAdapter.RecommendedProductHolder) this.holder).getPriceView().setText(price);
            ((RecommendedProductsFragment.RecommendedProductsAdapter.RecommendedProductHolder) this.holder).getPriceView().setPaintFlags(((RecommendedProductsFragment.RecommendedProductsAdapter.RecommendedProductHolder) this.holder).getPriceView().getPaintFlags() | 16);
            ((RecommendedProductsFragment.RecommendedProductsAdapter.RecommendedProductHolder) this.holder).getSalePriceView().setText(salePrice);
            ((RecommendedProductsFragment.RecommendedProductsAdapter.RecommendedProductHolder) this.holder).getSalePriceView().setVisibility(View.VISIBLE);
        } else {
            ((RecommendedProductsFragment.RecommendedProductsAdapter.RecommendedProductHolder) this.holder).getPriceView().setPaintFlags(0);
            ((RecommendedProductsFragment.RecommendedProductsAdapter.RecommendedProductHolder) this.holder).getPriceView().setText(PriceFormatter.format(this.adapter.getContext(), String.valueOf(this.product.getPrice()), this.adapter.getCurrency(), true, Locale.getDefault()));
            ((RecommendedProductsFragment.RecommendedProductsAdapter.RecommendedProductHolder) this.holder).getSalePriceView().setText("");
            ((RecommendedProductsFragment.RecommendedProductsAdapter.RecommendedProductHolder) this.holder).getSalePriceView().setVisibility(View.INVISIBLE);
        }
    }
}
