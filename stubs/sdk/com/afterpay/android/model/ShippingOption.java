// Stand-in for Afterpay/Clearpay's com.afterpay.android.model.ShippingOption (the Afterpay SDK is not served here):
// a shipping option offered in an express checkout, known by its id. Express checkout itself never completes, so no
// option is ever chosen: nothing is paid.
package com.afterpay.android.model;

public class ShippingOption {

    private final String id;

    public ShippingOption(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
