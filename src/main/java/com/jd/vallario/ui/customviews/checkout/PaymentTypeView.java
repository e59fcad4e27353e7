/*
 * Wraps the payment-method chooser of checkout: the constructor inflates a layout that holds a
 * RecyclerView of payment types and a continue button. Callers supply the adapter and the click
 * listener, then drive the button's enabled look and the list's visibility through the setters.
 */
package com.jd.vallario.ui.customviews.checkout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.vallario.ui.list.PaymentTypeAdapter;
import com.jd.vallario.util.CustomButton;
import com.scotts.menswear.R;

public class PaymentTypeView extends FrameLayout {
    private CustomButton continueButton;
    private RecyclerView paymentTypeList;

    public PaymentTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        ((LayoutInflater) getContext().getSystemService("layout_inflater")).inflate(R.layout.payment_type_view, this);
        this.paymentTypeList = (RecyclerView) findViewById(R.id.payment_chooser_recycler_view);
        this.paymentTypeList.setLayoutManager(new LinearLayoutManager(getContext()));
        // With nested scrolling off, the list does not scroll by itself inside a scrolling parent;
        // the parent handles the gesture.
        this.paymentTypeList.setNestedScrollingEnabled(false);
        this.continueButton = (CustomButton) findViewById(R.id.payment_chooser_continue_button);
    }

    /**
     * Enabled state, clickability and background colour change together, so a disabled button both
     * ignores taps and shows the disabled colour. Setting only one of them would leave the three
     * out of step.
     */
    public void setContinueButtonEnabled(boolean enabled) {
        if (enabled) {
            this.continueButton.setEnabled(true);
            this.continueButton.setClickable(true);
            this.continueButton.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.primaryCTA));
        } else {
            this.continueButton.setEnabled(false);
            this.continueButton.setClickable(false);
            this.continueButton.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.order_details_billing_address_continue_button_background_colour_disabled));
        }
    }

    /**
     * false uses GONE, so the hidden list also gives up its layout space.
     */
    public void setPayamentTypeVisibility(boolean visible) {
        if (visible) {
            this.paymentTypeList.setVisibility(VISIBLE);
        } else {
            this.paymentTypeList.setVisibility(GONE);
        }
    }

    public void setPaymentContinueButtonClickListener(View.OnClickListener listener) {
        this.continueButton.setOnClickListener(listener);
    }

    public void setPaymentTypeAdapter(PaymentTypeAdapter adapter) {
        this.paymentTypeList.setAdapter(adapter);
    }
}
