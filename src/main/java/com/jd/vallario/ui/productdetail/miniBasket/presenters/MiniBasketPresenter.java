/*
 * Serves the mini basket by reading the cart from the CartManager and passing it through the
 * CheckoutHelper singleton to get a formatted subtotal, the plain items and the promotion groups.
 * Nothing is cached: every call fetches the cart again, so each result reflects the cart at the
 * time of that call. The constructor registers the presenter on the view, so the view receives its
 * presenter as soon as this object is built.
 */
package com.jd.vallario.ui.productdetail.miniBasket.presenters;

import com.jd.vallario.ui.productdetail.miniBasket.miniBasketContract.MiniBasketContract$Presenter;
import com.jd.vallario.ui.productdetail.miniBasket.miniBasketContract.MiniBasketContract$View;

import app.logging.CheckoutHelper;

import java.util.List;

import app.cart.CartManager;

import cart.model.CartProduct;

public class MiniBasketPresenter implements MiniBasketContract$Presenter {

    private MiniBasketContract$View view;
    private CartManager basketRepository;

    public MiniBasketPresenter(MiniBasketContract$View basketView, CartManager basketRepository) {
        view = basketView;
        this.basketRepository = basketRepository;
        // The wiring happens here rather than in the view, so the view's presenter stays null
        // until this constructor has run.
        view.setPresenter(this);
    }

    @Override
    public void start() {
    }

    @Override
    public void showBasketTotal() {
        // The subtotal is pushed to the view instead of returned, and the view adds its own label.
        String formattedSubTotal = CheckoutHelper.getInstance().formatSubtotal(basketRepository.getCart());
        view.showBasketSubtotal(formattedSubTotal);
    }

    @Override
    public List<CartProduct> getBasketItems() {
        return CheckoutHelper.getInstance().getCartProducts(basketRepository.getCart());
    }

    @Override
    public int getPromoGroupCount() {
        List<CartProduct> promoGroups = CheckoutHelper.getInstance().getPromotionGroups(basketRepository.getCart());
        return promoGroups.size();
    }

    @Override
    public List<CartProduct> getPromoGroupItems(int position) {
        CartProduct item = getPromoGroup(position);
        // A missing group also gives null, so callers get null both for a bad index and for an
        // empty result.
        if (item != null) {
            return item.getProducts();
        }
        return null;
    }

    @Override
    public CartProduct getPromoGroup(int position) {
        List<CartProduct> promoGroups = CheckoutHelper.getInstance().getPromotionGroups(basketRepository.getCart());
        // Out-of-range positions give null rather than an exception. With two groups, position 2
        // fails the size check and returns null, as does any position when the helper returns no
        // list.
        if (promoGroups != null && promoGroups.size() > position) {
            return promoGroups.get(position);
        }
        return null;
    }

}
