package com.jd.vallario.ui.customviews.address;

import android.view.View;

/**
 * Classes which represent views with a view for selecting an address should implement
 * this interface.
 */
public interface AddressSelector {
    /**
     * Lets callers show, hide and wire the continue button without knowing which address view they
     * hold.
     */
    void setContinueVisible(boolean visible);
    void setContinueButtonClickListener(View.OnClickListener clickListener);
}
