/*
 * Links the store details view to the store repository. Each method either forwards to the
 * repository, passing the view's Context where one is needed, or tells the view what to display.
 * Loading is the only path that goes through a callback, and it brackets the request with
 * setLoading on both the success and the error branch.
 */
package com.jd.vallario.ui.storelocator.storedetails;

import com.vallario.domain.entities.store.UserLocation;

import com.vallario.domain.entities.store.StoreDetails;

import app.logging.NetworkStatus2;

import app.callback.ResultCallback;

import repository.StoreRepository;

import common.AppSettings;

public class StoreDetailsPresenter implements
        StoreDetailsContract$Presenter {

    private StoreDetailsContract$View view;
    private StoreRepository storeRepository;

    public StoreDetailsPresenter(StoreDetailsContract$View view,
                                 StoreRepository storeRepository) {
        this.view = view;
        this.storeRepository = storeRepository;

        // Registers this presenter with the view during construction, so the view holds its
        // presenter as soon as the presenter exists.
        view.setPresenter(this);
    }

    @Override
    public void refreshView() {
        // Only redraws the map; it does not reload store data.
        view.showStoreMap();
    }

    @Override
    public float getDistance(UserLocation currentLocation, String coords) {
        return storeRepository.getDistance(currentLocation, coords);
    }

    @Override
    public void openDirections(StoreDetails storeDetails) {
        storeRepository.openDirections(view.getContext(), storeDetails);
    }

    @Override
    public void loadStoreDetails(NetworkStatus2 networkStatus, String storeUrl, boolean useCache, UserLocation userLocation) {
        // The loading state is switched on before the request, and either callback switches it off
        // before showing the store or the error.
        view.setLoading(true);
        storeRepository.loadStoreDetails(view.getContext(), networkStatus, storeUrl, useCache, userLocation, new ResultCallback<StoreDetails>() {
            @Override
            public void onSuccess(StoreDetails storeDetails) {
                view.setLoading(false);
                view.showStore(storeDetails);
            }

            @Override
            public void onError(int errorCode) {
                view.setLoading(false);
                // The numeric error code is mapped to a string resource id by AppSettings, then
                // turned into text through the view.
                view.showError(view.getStringResource(AppSettings.getErrorMessageRes(errorCode)));
            }
        });
    }

    @Override
    public void showOpeningHours() {
        view.showOpeningHours();
    }

    @Override
    public void start() {
        // Only reveals the content; store data is fetched separately through loadStoreDetails.
        view.showContent();
    }

    @Override
    public void saveStore(StoreDetails storeDetails) {
        storeRepository.saveStore(view.getContext(), storeDetails);
    }
}
