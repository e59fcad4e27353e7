/*
 * Marks the presenter side of the wishlist detail screen and adds nothing to BasePresenter.
 */
package com.jd.vallario.ui.wishlist.wishlistdetail;

import com.jd.vallario.ui.BasePresenter;

public interface WishListContract$Presenter extends BasePresenter {
}
