/*
 * Presenter contract for the store selector list. It says whether location is enabled and loads
 * either all stores or stores near a location and name, given a NetworkStatus2.
 */
package com.jd.vallario.ui.instoremode.storeselector.storeselectorlist;

import android.content.Context;

import com.jd.vallario.ui.BasePresenter;
import com.vallario.domain.entities.store.UserLocation;

import app.logging.NetworkStatus2;

public interface StoreSelectorListContract$Presenter extends BasePresenter {

    boolean isLocationEnabled();

    void loadStoresNear(Context context, NetworkStatus2 appNetworkStatus, UserLocation location, String name);

    void loadStores(Context applicationContext, NetworkStatus2 appNetworkStatus);
}
