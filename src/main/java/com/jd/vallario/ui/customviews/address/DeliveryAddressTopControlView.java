package com.jd.vallario.ui.customviews.address;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.scotts.menswear.R;

/**
 * A part of the address management UI which contains buttons for adding a new address, and
 * a country selector
 */
public class DeliveryAddressTopControlView extends LinearLayout {

	/**
	 * Has only a Context constructor, so it cannot be inflated from XML. DeliveryAddressView
	 * creates it in code.
	 */
	public DeliveryAddressTopControlView(Context context) {
		super(context);
		initView();
	}

	/**
	 * Inflates with this view as the parent, so the layout's views become its children.
	 */
	private void initView() {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.delivery_address_top_control_view, this);
	}
}
