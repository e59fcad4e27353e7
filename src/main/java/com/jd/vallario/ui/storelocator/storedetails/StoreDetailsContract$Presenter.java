/*
 * Declares what a store details screen can ask of its presenter: load a store, measure a distance,
 * open directions, save a store, and have the view show the map or the opening hours.
 */
package com.jd.vallario.ui.storelocator.storedetails;

import com.jd.vallario.ui.BasePresenter;
import com.vallario.domain.entities.store.UserLocation;

import com.vallario.domain.entities.store.StoreDetails;

import app.logging.NetworkStatus2;

public interface StoreDetailsContract$Presenter extends BasePresenter {

    void refreshView();

    float getDistance(UserLocation currentLocation, String coords);

    void openDirections(StoreDetails storeDetails);

    /**
     * The shown presenter passes networkStatus and useCache to the repository unchanged and hands
     * the result to the view instead of returning it.
     */
    void loadStoreDetails(NetworkStatus2 networkStatus, String storeUrl, boolean useCache, UserLocation userLocation);

    void showOpeningHours();

    void saveStore(StoreDetails storeDetails);
}
