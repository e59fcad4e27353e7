/*
 * Operations the nearest-stores list screen calls on its presenter: reloading, setting the query,
 * searching or loading nearby stores, changing favourites, and forwarding search and empty-state
 * updates.
 */
package com.jd.vallario.ui.storelocator.neareststorelist;

import android.content.Context;

import com.vallario.domain.entities.store.UserLocation;

import com.vallario.domain.entities.store.StoreDetails;

import app.logging.NetworkStatus2;

public interface NearestStoresContract$Presenter {
    void reload();

    /**
     * NearestStoresPresenter only forwards the query to the view; it starts no search.
     */
    void setQuery(String query);

    void updateSearch(String query, boolean shouldUseXWeb, boolean showOnlyClickAndCollect);

    void setEmptyState(boolean shouldShow);

    /**
     * In NearestStoresPresenter, a null query switches to nearby mode and runs loadNearby instead
     * of a search.
     */
    void searchStores(boolean shouldUseXWeb, Context context, String query, NetworkStatus2 networkStatus2, boolean showOnlyClickAndCollect, UserLocation userLocation);

    void addFavourite(Context context, StoreDetails storeDetails2);

    void loadNearby(Context context, NetworkStatus2 networkStatus2, boolean showOnlyClickAndCollect, boolean shouldUseXWeb, UserLocation userLocation);

    void loadStores(Context context);

    void removeFavourite(Context context, StoreDetails storeDetails2);
}
