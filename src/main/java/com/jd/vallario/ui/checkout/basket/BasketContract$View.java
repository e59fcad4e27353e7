/*
 * Declares what a basket screen must be able to show when its presenter tells it to. This covers
 * items and totals, promotions and vouchers, delivery and payment choices, gift cards, spinners,
 * and the error, empty, offline and timeout states. BaseView binds it to BasketContract$Presenter.
 */
package com.jd.vallario.ui.checkout.basket;

import com.afterpay.android.model.ShippingOption;
import com.jd.vallario.ui.BaseView;
import com.privirio.meshcommercesdk.retrofit.model.payments.hosted.OrderPayment;

import app.giftcard.GiftCardConfig;
import app.giftcard.AppliedGiftCard;
import app.giftcard.GiftCardEntry;
import app.giftcard.Price2;

import java.util.List;

import cart.model.DeliveryOption;

import app.config.LoyaltyConfig;

import org.json.JSONArray;

import cart.model.Cart2;
import cart.model.CartProduct;
import cart.model.PaymentMethod2;

import com.vallario.domain.entities.rendavo.Item;

/**
 * Specifies the contract for the View part of the application.
 */
public interface BasketContract$View extends BaseView<BasketContract$Presenter> {

    void showWarning(String value, boolean show);

    /**
     * Takes cart products of the same type BasketAdapter binds into rows.
     */
    void showBasketItems(List<CartProduct> items);

    void showSavedCards();

    void showGiftCardDetails(JSONArray data);

    void showItemCount(int count);

    /**
     * Receives both the package and item lists, while the total, delivery and premium total arrive
     * as strings rather than Price objects.
     */
    void showTotals(List<CartProduct> packages, List<CartProduct> items, String total, String delivery, String premiumTotal);

    /**
     * Takes the same pieces BasketAdapter needs for a promo group: the products, one promo-group
     * product and a count.
     */
    void showItems(List<CartProduct> packages, CartProduct promo, int itemCount);

    void hideItems();

    void hideDelivery();

    /**
     * Pairs a single product and quantity with the whole Cart2 it belongs to.
     */
    void showItemDetails(CartProduct packItem, int quantity, Cart2 cart);

    void setLoadingVisible(boolean visible);

    void showPromo(Price2 price);

    void showVoucher(Price2 price);

    void showPriceChanged();

    void showAddress(GiftCardConfig currentStore);

    void showPayment(OrderPayment paymentInfo);

    void showDeliveryPrice(PaymentMethod2 paymentMethod);

    void showDeliveryOptions(List<DeliveryOption> options);

    void showDelivery(LoyaltyConfig config);

    void showSuccess();

    void showOrderSummary(String currencyCode, LoyaltyConfig config);

    void showTitle(String title, boolean login);

    void setSaveEnabled(boolean enabled);

    void showQuantityError(int maxQuantity);

    void hideSpinner();

    void showBadgeCount(int count);

    void hideKeyboard();

    void showCartLines(List<AppliedGiftCard> updatedCards);

    void setWishlistVisible(boolean visible);

    void showMessage(String message);

    void showCheckoutButton();

    void showCheckoutError();

    void hideSignIn();

    void hideVoucherField();

    void setAddressEditable(boolean editable);

    void setPromoVisible(boolean visible);

    void showNoStock();

    void setCheckoutEnabled(boolean enabled);

    void showSignIn();

    void showVoucherError(String message);

    void showEmptyBasket();

    void showPaymentError();

    void showSpinner();

    void setGiftCardVisible(boolean visible);

    void showOptions(List<Item> options, String merchantId);

    void showSelectedShipping(Cart2 cart, ShippingOption option);

    void showLines(List<AppliedGiftCard> updatedCards, List<GiftCardEntry> cartData);

    void showOffline();

    void showTimeout();

    void setItemVisible(int position, boolean visible);

    /**
     * Accepts the same lookup type that BasketAdapter takes in its constructors and in
     * setTaggStarDataModel.
     */
    void setTaggStarModel(BasketAdapterTaggStarDataModel taggStarData);

    void showRetry();

    void showError();
}
