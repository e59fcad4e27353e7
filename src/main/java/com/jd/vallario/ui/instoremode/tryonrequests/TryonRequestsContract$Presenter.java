package com.jd.vallario.ui.instoremode.tryonrequests;

import com.jd.vallario.ui.BasePresenter;

import app.logging.AppNetworkStatus;

/**
 * Presenter interface for managing Try-On requests.
 */
public interface TryonRequestsContract$Presenter extends BasePresenter {
    // Loads all Try-On requests
    void loadRequests();

    // Cancels a Try-On request
    void cancelRequest(String customerOrderId, AppNetworkStatus networkUtils);

    // Submits a new Try-On request
    void submitRequest(String PLU, String itemSKU, AppNetworkStatus networkUtils);
}
