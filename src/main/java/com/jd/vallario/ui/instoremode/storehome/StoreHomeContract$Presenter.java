/*
 * Presenter contract for the in-store home screen. It reports the current store's name, open state
 * and address, and searches stores by term. It also loads one store's details and selects or
 * updates the chosen store, with each fetching call taking an AppNetworkStatus.
 */
package com.jd.vallario.ui.instoremode.storehome;

import android.content.Context;

import com.jd.vallario.ui.BasePresenter;

import app.logging.AppNetworkStatus;

public interface StoreHomeContract$Presenter extends BasePresenter {
    String getStoreName();

    boolean isStoreOpen(Context applicationContext);

    String getStoreAddress(Context applicationContext);

    void fetchStores(String term, AppNetworkStatus appNetworkStatus);

    void loadStoreDetails(String storeId, Context applicationContext, AppNetworkStatus appNetworkStatus);

    void selectStore(Context applicationContext, String storeId, AppNetworkStatus appNetworkStatus, final String storeName, final boolean hasUserConfirmed);

    void updateStore(String storeId, String storeName, AppNetworkStatus appNetworkStatus);
}
