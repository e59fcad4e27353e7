/*
 * Connects the A-to-Z store list view to a StoreRepository. Searches and nearby loads switch the
 * view's loading indicator on and call the repository with a StoreListCallback. On reply they
 * switch it off and show either the click-and-collect nearby list with favourites or an error
 * text. Favourite changes and loadStores go straight to the repository and do not touch the view.
 * The other methods only forward to the view.
 */
package com.jd.vallario.ui.storelocator.atozstorelist;

import android.content.Context;

import com.vallario.domain.entities.store.UserLocation;

import common.AppSettings;

import app.logging.NetworkStatus2;

import com.vallario.domain.entities.store.StoreDetails;

import java.util.List;

import listeners.StoreListCallback;
import repository.StoreRepository;

public class AtoZStoresPresenter implements AtoZStoresContract$Presenter {

    private StoreRepository repository;
    private AtoZStoresContract$View view;

    public AtoZStoresPresenter(AtoZStoresContract$View view, StoreRepository storeRepository) {
        this.view = view;
        this.repository = storeRepository;
        // The presenter registers itself with the view inside the constructor, so view must be
        // non-null and ready to accept the presenter at this point.
        view.setPresenter(this);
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
    public void searchStores(boolean shouldUseXWeb, Context context, String query, NetworkStatus2 networkStatus2, boolean showOnlyClickAndCollect, UserLocation userLocation) {
        this.view.setLoading(true);
        repository.searchStores(shouldUseXWeb, context, query, networkStatus2, showOnlyClickAndCollect, userLocation, new StoreListCallback() {
            @Override
            public void onStoresLoaded(List<StoreDetails> allNearStores, List<StoreDetails> allFavouriteStores, List<StoreDetails> clickAndCollectNearbyStores, List<StoreDetails> accessNearbyStores) {
                view.setLoading(false);
                // Only the click-and-collect nearby list is shown beside the favourites; the
                // all-near and access lists from the callback are dropped.
                view.showStores(clickAndCollectNearbyStores, allFavouriteStores);
            }

            @Override
            public void onError(int error) {
                view.setLoading(false);
                // The error code is mapped in two steps: AppSettings turns it into a message
                // resource, then the view turns that resource into text.
                view.showError(view.getErrorText(AppSettings.getErrorMessageRes(error)));
            }
        });
    }

    @Override
    public void addFavourite(Context context, StoreDetails storeDetails2) {
        // Only the repository changes here; nothing asks the view to redraw favourites.
        repository.addFavouriteStore(context, storeDetails2);
    }

    @Override
    public void loadNearby(Context context, NetworkStatus2 networkStatus2, boolean showOnlyClickAndCollect, boolean shouldUseXWeb, UserLocation userLocation) {
        this.view.setLoading(true);
        this.repository.loadNearbyStores(context, networkStatus2, showOnlyClickAndCollect, shouldUseXWeb, userLocation, new StoreListCallback() {
            @Override
            public void onStoresLoaded(List<StoreDetails> allNearStores, List<StoreDetails> allFavouriteNearStores, List<StoreDetails> clickAndCollectNearbyStores, List<StoreDetails> accessNearbyStores) {
                // Unlike searchStores, stores are shown before the loading indicator is cleared,
                // and the error branch uses the same order.
                AtoZStoresPresenter.this.view.showStores(clickAndCollectNearbyStores, allFavouriteNearStores);
                AtoZStoresPresenter.this.view.setLoading(false);
            }

            @Override
            public void onError(int error) {
                AtoZStoresPresenter.this.view.showError(AtoZStoresPresenter.this.view.getErrorText(AppSettings.getErrorMessageRes(error)));
                AtoZStoresPresenter.this.view.setLoading(false);
            }
        });
    }

    @Override
    public void loadStores(Context context) {
        // Nothing is shown from this call; it passes the context to the repository and returns.
        repository.loadStores(context);
    }

    @Override
    public void removeFavourite(Context context, StoreDetails storeDetails2) {
        repository.removeFavouriteStore(context, storeDetails2);
    }
}
