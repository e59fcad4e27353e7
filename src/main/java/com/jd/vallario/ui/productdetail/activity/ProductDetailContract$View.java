/*
 * Display contract the product detail presenter drives: it shows product details, sizes, basket
 * totals and count, wishlist results, related products, share text, the size chart and messages.
 * It also supplies lookups the presenter calls back into, namely string resources, error texts by
 * code and the Android context.
 */
package com.jd.vallario.ui.productdetail.activity;

import android.content.Context;

import com.jd.vallario.ui.BaseView;

import java.util.List;

import app.product.model.Product2;

import listing.ProductItem;

import catalog.query.ProductQuery;

import cart.model.Cart2;

public interface ProductDetailContract$View extends BaseView<Object> {
    void hideSizeChart();
    void showShareIntent(String message);
    void setProgressVisible(boolean visible);
    void showMessage(String message);
    String getString(int resId);
    Context getContext();
    /**
     * The target names which action the state belongs to; the presenter passes "basket" or
     * "wishlist".
     */
    void setLoadingState(boolean loading, String target);
    void showProductDetails(Product2 product);
    String getErrorMessage(int code);
    void showCartItem(Product2 product);
    void showBasketTotals(Cart2 cart, Product2 product);
    void setActionEnabled(boolean enabled, String target);
    void showItemCount(int count);
    void showWishlistResult(String productId, ProductQuery query, String pageKey);
    void showRelatedProducts(List<ProductItem> related);
    void showSizes(String[] sizes, String[] sizeCodes, Product2 product);
    void updateWishlistState();
    void showSizeChart();
}
