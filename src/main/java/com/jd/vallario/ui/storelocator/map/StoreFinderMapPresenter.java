/*
 * Connects the store finder map view to a StoreRepository. Camera, title, search text, list
 * visibility and location checks are forwarded to the view unchanged. findStore looks up one store
 * and wraps it in setFetching, showing the store or a raw error code. loadAllStores and
 * searchStores load store lists with setLoading, hide the list, and show the access nearby stores
 * with favourites. Both can drop null and inactive stores first.
 */
package com.jd.vallario.ui.storelocator.map;

import android.content.Context;

import com.vallario.domain.entities.store.UserLocation;

import com.vallario.domain.entities.store.StoreDetails;

import common.AppSettings;

import app.logging.NetworkStatus2;

import app.callback.ResultCallback;

import listeners.StoreListCallback;
import repository.StoreRepository;

import java.util.ArrayList;
import java.util.List;

public class StoreFinderMapPresenter implements StoreFinderMapContract$Presenter {

    private StoreRepository repository;
    private StoreFinderMapContract$View view;

    public StoreFinderMapPresenter(StoreFinderMapContract$View view, StoreRepository storeRepository) {
        this.view = view;
        this.repository = storeRepository;
        // The view receives this presenter during construction, so it must be non-null and ready
        // when the constructor runs.
        view.setPresenter(this);
    }

    @Override
    public void moveCamera(float latitude, float longitude) {
        view.moveCamera(latitude, longitude);
    }

    @Override
    public void showSearchText(String searchText) {
        view.showSearchText(searchText);
    }

    @Override
    public void hideList() {
        view.hideList();
    }

    @Override
    public boolean hasLocation() {
        return view.hasLocation();
    }

    @Override
    public void showTitle(String title) {
        view.showTitle(title);
    }

    @Override
    public void handleResult(int resultCode, String ponText) {
        // Only 0 counts as success; every other value, including negative ones, takes the error
        // branch.
        if (resultCode == 0) {
            view.showSearchText(ponText);
        } else {
            // Passes the fixed code 23 straight to showError, without the AppSettings mapping.
            view.showError(23);
        }
    }

    @Override
    public void updateSearch(String query, boolean shouldUseXWeb, boolean showOnlyClickAndCollect) {
        this.view.updateSearch(query, shouldUseXWeb, showOnlyClickAndCollect);
    }

    @Override
    public void setEmptyState(boolean shouldShow) {
        view.setEmptyState(shouldShow);
    }

    @Override
    public void findStore(Context context, NetworkStatus2 networkStatus2, String query, boolean shouldUseXWeb, UserLocation userLocation) {
        // The map is cleared before the request starts, so the clearing happens whether the lookup
        // succeeds or fails.
        this.view.clearMap();
        // setFetching, not setLoading, marks this lookup, and both callback branches reset it to
        // false first.
        this.view.setFetching(true);
        this.repository.findStore(context, networkStatus2, query, shouldUseXWeb, userLocation, new ResultCallback<StoreDetails>() {
            @Override
            public void onSuccess(StoreDetails store) {
                view.setFetching(false);
                view.showStore(store);
            }

            @Override
            public void onError(int resId) {
                view.setFetching(false);
                // On failure the list is hidden and resId goes to showError unchanged. This
                // differs from the list loads, which resolve error text first.
                view.hideList();
                view.showError(resId);
            }
        });
    }

    @Override
    public void loadAllStores(NetworkStatus2 networkStatus2, boolean showOnlyClickAndCollect, boolean shouldUseXWeb, UserLocation userLocation, boolean shouldFilter) {
        this.view.setLoading(true);
        // This method has no Context parameter, so the context comes from the view at call time.
        this.repository.loadNearbyStores(this.view.getContext(), networkStatus2, showOnlyClickAndCollect, shouldUseXWeb, userLocation, new StoreListCallback() {
            @Override
            public void onStoresLoaded(List<StoreDetails> allNearStores, List<StoreDetails> allFavouriteStores, List<StoreDetails> clickAndCollectNearbyStores, List<StoreDetails> accessNearbyStores) {
                view.setLoading(false);
                // The list is hidden on success before the stores are shown; the error branch
                // leaves it as it was.
                view.hideList();
                // With shouldFilter true, only non-null active stores from the access nearby list
                // are kept, so [A active, null, B inactive] becomes [A]. With false the list goes
                // through unchanged, nulls included.
                if (shouldFilter) {
                    List<StoreDetails> filteredStores = new ArrayList<>();
                    // accessNearbyStores must be non-null here, since the loop dereferences it.
                    for (StoreDetails store : accessNearbyStores) {
                        if (store != null && store.isActive()) {
                            filteredStores.add(store);
                        }
                    }
                    view.showStores(filteredStores, allFavouriteStores);
                } else {
                    view.showStores(accessNearbyStores, allFavouriteStores);
                }
            }

            @Override
            public void onError(int error) {
                view.setLoading(false);
                // Errors are resolved to text through AppSettings and the view, then shown with
                // showErrorText.
                view.showErrorText(view.getErrorText(AppSettings.getErrorMessageRes(error)));
            }
        });
    }

    @Override
    public void searchStores(boolean shouldUseXWeb, Context context, String query, NetworkStatus2 networkStatus2, boolean showOnlyClickAndCollect, UserLocation userLocation) {
        this.view.setLoading(true);
        repository.searchStores(shouldUseXWeb, context, query, networkStatus2, showOnlyClickAndCollect, userLocation, new StoreListCallback() {
            @Override
            public void onStoresLoaded(List<StoreDetails> allNearStores, List<StoreDetails> allFavouriteStores, List<StoreDetails> clickAndCollectNearbyStores, List<StoreDetails> accessNearbyStores) {
                view.setLoading(false);
                // Unlike loadAllStores, this always filters: there is no flag, so null and
                // inactive access stores are always dropped.
                view.hideList();
                List<StoreDetails> filteredStores = new ArrayList<>();
                for (StoreDetails store : accessNearbyStores) {
                    if (store != null && store.isActive()) {
                        filteredStores.add(store);
                    }
                }
                view.showStores(filteredStores, allFavouriteStores);
            }

            @Override
            public void onError(int error) {
                view.setLoading(false);
                view.showErrorText(view.getErrorText(AppSettings.getErrorMessageRes(error)));
            }
        });
    }
}
