package com.jd.vallario.ui.customviews.address;

/**
 * A common mechanism for notifying address validation
 */
public interface ValidAddressCallback {
    /**
     * AddressView passes null for both when no listener set a message. Otherwise field names the
     * form field the message refers to.
     */
    void onValidationResult(String message, String field);
}
