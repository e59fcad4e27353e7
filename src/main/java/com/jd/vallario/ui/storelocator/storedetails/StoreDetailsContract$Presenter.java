package com.jd.vallario.ui.storelocator.storedetails;

import com.jd.vallario.ui.BasePresenter;
import com.privirio.meshcommercesdk.retrofit.model.store.UserLocation;

import storedata.StoreDetails2;

import app.logging.NetworkStatus2;

public interface StoreDetailsContract$Presenter extends BasePresenter {

    void refreshView();

    float getDistance(UserLocation currentLocation, String coords);

    void openDirections(StoreDetails2 storeDetails);

    void loadStoreDetails(NetworkStatus2 networkStatus, String storeUrl, boolean useCache, UserLocation userLocation);

    void showOpeningHours();

    void saveStore(StoreDetails2 storeDetails);
}
