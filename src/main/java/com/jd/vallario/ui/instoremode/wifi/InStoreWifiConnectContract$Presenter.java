package com.jd.vallario.ui.instoremode.wifi;

import android.content.Context;

import com.jd.vallario.ui.BasePresenter;

import app.logging.AppNetworkStatus;

/**
 * Presenter for in-store Wi-Fi. It keeps a store name and can start a connection either from that
 * name or from one passed in.
 */
public interface InStoreWifiConnectContract$Presenter extends BasePresenter {

    // Sets the given store name into the presenter
    void setStoreName(String storeName);

    // Returns the currently stored store name
    String getStoreName();

    // Starts the Wi-Fi connection flow
    void connectWifi();

    // Connects using an explicit store name
    void connectToStore(String storeName,  Context context, AppNetworkStatus networkUtils);
}
