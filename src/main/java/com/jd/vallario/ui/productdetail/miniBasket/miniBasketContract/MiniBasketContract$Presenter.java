/*
 * Defines what the mini basket view can ask of its presenter: to show the subtotal, and to read
 * the plain basket items and the promotion groups by index.
 */
package com.jd.vallario.ui.productdetail.miniBasket.miniBasketContract;

import com.jd.vallario.ui.BasePresenter;

import java.util.List;

import cart.model.CartProduct;

public interface MiniBasketContract$Presenter extends BasePresenter {

    void showBasketTotal();

    List<CartProduct> getBasketItems();

    int getPromoGroupCount();

    List<CartProduct> getPromoGroupItems(int position);

    CartProduct getPromoGroup(int position);
}
