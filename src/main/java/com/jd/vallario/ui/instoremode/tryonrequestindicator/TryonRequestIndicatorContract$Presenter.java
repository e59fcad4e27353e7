package com.jd.vallario.ui.instoremode.tryonrequestindicator;

import com.jd.vallario.ui.BasePresenter;

import app.logging.AppNetworkStatus;

/**
 * Presenter interface for managing Try-On requests.
 */
public interface TryonRequestIndicatorContract$Presenter extends BasePresenter {
    // Invoked when the user requests a try-on for an item
    void requestTryon(String itemName, String itemPrice, AppNetworkStatus networkUtils);
}
