package com.jd.vallario.ui.jdxunlimited;

import app.data.model.Customer2;

/**
 * Callback for a completed login.
 */
public interface LoginCallBack {
    // Invoked after a successful user login, returns the authenticated customer
    void onLoginSuccess(Customer2 customer);
}
