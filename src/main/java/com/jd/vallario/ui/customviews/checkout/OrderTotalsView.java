/*
 * Shows the checkout price breakdown: initViews inflates the layout and caches its rows, and
 * updateTotals writes strings the caller has already formatted into them. The discount row depends
 * on its argument. The gift card row depends on app configuration and on values CheckoutHelper
 * derives from the cart.
 */
package com.jd.vallario.ui.customviews.checkout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.config3.AppConfigRepository2;

import cart.model.Cart2;

import com.jd.vallario.util.CustomTextView;
import com.scotts.menswear.R;

import app.config2.ConfigManager;

import app.logging.CheckoutHelper;

public class OrderTotalsView extends FrameLayout {
    private CustomTextView basketTotalValue;
    private CustomTextView deliveryMethodValue;
    private CustomTextView discountValue;
    private CustomTextView totalValue;
    private CustomTextView deliveryMethodLabel;
    private LinearLayout discountContainer;
    private CustomTextView giftCardValue;
    private LinearLayout giftCardContainer;

    public OrderTotalsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.order_totals_view, this);

        this.deliveryMethodLabel = (CustomTextView) findViewById(R.id.order_summary_delivery_method_label);
        this.basketTotalValue = (CustomTextView) findViewById(R.id.order_summary_basket_total_value);
        this.deliveryMethodValue = (CustomTextView) findViewById(R.id.order_summary_delivery_method_value);
        this.discountContainer = (LinearLayout) findViewById(R.id.basket_detail_discount);
        this.discountValue = (CustomTextView) findViewById(R.id.order_summary_discount_value);
        this.totalValue = (CustomTextView) findViewById(R.id.order_summary_total_value);
        this.giftCardContainer = (LinearLayout) findViewById(R.id.order_details_gift_card);
        this.giftCardValue = (CustomTextView) findViewById(R.id.order_details_gift_card_value);
    }

    /**
     * All amounts arrive as text, and the delivery argument fills the label rather than a value.
     * cart is used only for the gift card row.
     */
    public void updateTotals(String subTotal, String delivery, String deliveryPrice, String discount, String total, Cart2 cart) {
        this.basketTotalValue.setText(subTotal);
        this.deliveryMethodLabel.setText(delivery);
        this.deliveryMethodValue.setText(deliveryPrice);

        // A null discount hides the whole discount row, while an empty string still shows the row
        // with no text.
        if (discount != null) {
            this.discountContainer.setVisibility(VISIBLE);
            this.discountValue.setText(discount);
        } else {
            this.discountContainer.setVisibility(GONE);
        }
        // The gift card row appears only when a gift card config exists and getTaxAmount(cart) is
        // not the exact string "0.00". The check compares text, so "0.00" hides the row while
        // "5.00" shows the formatted text. "0" or a null result would also show the row.
        if (ConfigManager.getInstance(AppConfigRepository2.getInstance()).getGiftCardConfig() != null) {
            if (!"0.00".equals(CheckoutHelper.getInstance().getTaxAmount(cart))) {
                this.giftCardValue.setText(CheckoutHelper.getInstance().formatDiscountText(cart));
                this.giftCardContainer.setVisibility(VISIBLE);
            } else {
                this.giftCardContainer.setVisibility(GONE);
            }
        } else {
            this.giftCardContainer.setVisibility(GONE);
        }
        this.totalValue.setText(total);
    }
}
