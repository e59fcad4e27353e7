/*
 * Operations the store finder map screen calls on its presenter: camera, title, search-text and
 * list controls, a single-store lookup, and loading or searching store lists.
 */
package com.jd.vallario.ui.storelocator.map;

import android.content.Context;

import com.vallario.domain.entities.store.UserLocation;

import app.logging.NetworkStatus2;

public interface StoreFinderMapContract$Presenter {

    void moveCamera(float latitude, float longitude);

    void showSearchText(String searchText);

    void hideList();

    boolean hasLocation();

    void showTitle(String title);

    /**
     * In StoreFinderMapPresenter, resultCode 0 shows ponText as the search text, and any other
     * value shows a fixed error code.
     */
    public void handleResult(int resultCode, String ponText);

    void updateSearch(String query, boolean shouldUseXWeb, boolean showOnlyClickAndCollect);

    void setEmptyState(boolean shouldShow);

    void findStore(Context context, NetworkStatus2 networkStatus2, String query, boolean shouldUseXWeb, UserLocation userLocation);

    /**
     * Takes no Context, because the presenter reads it from the view. When shouldFilter is true,
     * only active stores are shown.
     */
    void loadAllStores(NetworkStatus2 networkStatus2, boolean showOnlyClickAndCollect, boolean shouldUseXWeb, UserLocation userLocation, boolean shouldFilter);

    void searchStores(boolean shouldUseXWeb, Context context, String query, NetworkStatus2 networkStatus2, boolean showOnlyClickAndCollect, UserLocation userLocation);
}
