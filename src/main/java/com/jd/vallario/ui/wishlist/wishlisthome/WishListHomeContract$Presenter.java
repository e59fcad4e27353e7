/*
 * Actions the wishlist home screen triggers, each with the context and the customer id that
 * WishListHomeFragment passes, which is null for a guest.
 */
package com.jd.vallario.ui.wishlist.wishlisthome;

import android.content.Context;

import com.jd.vallario.ui.BasePresenter;

public interface WishListHomeContract$Presenter extends BasePresenter {

    void loadWishLists(Context context, String customerId, boolean useCache);

    void createWishList(Context context, String customerId, String name);

    void deleteWishList(Context context, String customerId, String wishListId);

    void renameWishList(Context context, String customerId, String wishListId, String name);
}
