/*
 * Callbacks the home presenter drives on its screen. WishListHomeFragment implements them and
 * treats error code 1 in showError as a connection failure.
 */
package com.jd.vallario.ui.wishlist.wishlisthome;

import com.jd.vallario.ui.BaseView;

import app.wishlist.Wishlist2;

import java.util.List;

public interface WishListHomeContract$View extends BaseView<WishListHomeContract$Presenter> {

    void prepareView();

    void setLoading(boolean loading);

    void showWishLists(List<Wishlist2> wishLists);

    void showError(int code);

    void showNameRequired();

    void onWishListCreated(String name);
}
