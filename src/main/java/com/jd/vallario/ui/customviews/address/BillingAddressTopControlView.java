/*
 * Inflates R.layout.billing_address_top_control_view into itself when built in code;
 * BillingAddressView creates one and adds it to the shared form's address_top_controls group.
 */
package com.jd.vallario.ui.customviews.address;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.scotts.menswear.R;

/**
 * The top controls of the billing address management UI
 */
public class BillingAddressTopControlView extends LinearLayout {

	public BillingAddressTopControlView(Context context) {
		super(context);

        initView();
	}

	private void initView() {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.billing_address_top_control_view, this);
	}
}
