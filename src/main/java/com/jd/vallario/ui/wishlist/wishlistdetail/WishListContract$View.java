/*
 * Declares what a wishlist detail screen must do for its presenter: show loading, errors, the
 * empty state, the size picker, the cart count and messages, and turn resource ids into strings.
 */
package com.jd.vallario.ui.wishlist.wishlistdetail;

import com.jd.vallario.ui.BaseView;

import app.product.model.Product2;

import app.wishlist.Wishlist2;

public interface WishListContract$View extends BaseView<WishListContract$Presenter> {
    public void setLoading(boolean loading);

    public void setCartCount(int count);

    public void showWishList(Wishlist2 wishlist);

    public void showError(String message);

    public void showEmpty();

    public void setEmptyVisible(boolean visible);

    /**
     * The three arrays run in parallel, one slot per size option, and wishlistId may be null.
     */
    public void showSizeSelector(String[] sizeNames, boolean[] inStock, String[] skus, Product2 product, String wishlistId);

    public void showMessage(int res);

    public String resolveString(int id);

    public void setTitle(String title);

    public void onItemAdded();
}
