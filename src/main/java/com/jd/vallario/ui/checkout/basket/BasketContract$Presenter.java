/*
 * Declares the operations a basket screen can ask its presenter for: loading and refreshing the
 * cart, changing quantities and items, applying promotions, vouchers and gift cards, choosing
 * delivery and payment, and starting checkout. It also exposes totals, labels and login state as
 * values for the view to display.
 */
package com.jd.vallario.ui.checkout.basket;

import android.content.Context;

import app.data.model.Customer2;

import com.afterpay.android.model.ShippingOption;
import com.jd.vallario.ui.BasePresenter;

import app.logging.NetworkStatus2;

import app.giftcard.GiftCardCredentials;

import java.util.List;

import app.config.LoyaltyConfig;

/**
 * Specifies the contract for the Presenter part of the application.
 */
public interface BasketContract$Presenter extends BasePresenter {

    void refreshBasket(Context context, boolean showSpinner);

    void loadCheckoutOptions(Context context);

    void setPaymentMethod(NetworkStatus2 method);

    void initPayment(Context context);

    void clearBasket();

    /**
     * Takes the same parameter list as BasketAdapter.QuantityListener.updateQuantity, so the
     * adapter's quantity clicks can be passed on unchanged.
     */
    void updateQuantity(Context context, int index, boolean showHeaderFooter, int maxQuantity, boolean increment);

    void applyPromo(Context context, boolean premiumMember);

    void removeVoucher(Context context);

    void addItem(Context context, String id, String size, boolean showHeaderFooter);

    void selectShipping(Context context, ShippingOption option);

    String getVoucherCode();

    void submitGiftCard(Context context, String value);

    void handleCheckoutResult(LoyaltyConfig config, Customer2 user);

    void checkout(Context context);

    String getSubtotalText();

    void deleteItem(Context context, String id);

    void setItemQuantity(Context context, int quantity);

    String getDeliveryLabel();

    boolean isPromoApplied();

    void refreshTotals();

    /**
     * Returns the delivery cost as separate amount and currency strings.
     */
    DeliveryPrice getDeliveryPrice();

    String getDeliveryMethodText(Context context);

    void startCheckout();

    String getTotalText();

    String getPromoText();

    void updateAddress(Context context, String country, String postCode);

    String getCurrencyText();

    void loadItems(Context context, List<GiftCardCredentials> gftCardData);

    String getGiftMessage();

    void loadPaymentOptions(Context context);

    void login(Context context);

    boolean isLoggedIn();

    void continueShopping(Context context);

    /**
     * Supplies the lookup the basket adapter uses to fetch social-proof data by parent SKU.
     */
    BasketAdapterTaggStarDataModel getTaggStarModel();

    void applyVoucher(Context context, String value);

    void clearErrors();
}
