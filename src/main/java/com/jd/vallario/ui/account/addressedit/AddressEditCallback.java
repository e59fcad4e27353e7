package com.jd.vallario.ui.account.addressedit;

import app.data.model.CustomerAddress;

/**
 * Callback interface for address editing/selection events.
 */
public interface AddressEditCallback {
    /**
     * Called with the address an edit or selection produced.
     */
    void onAddressAction(CustomerAddress address);
}
