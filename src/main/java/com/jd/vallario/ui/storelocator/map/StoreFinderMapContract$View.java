/*
 * Display operations the store finder map presenter drives. They cover the map, its camera, a
 * single store, the store lists, loading and fetching states, and two error forms.
 */
package com.jd.vallario.ui.storelocator.map;

import android.content.Context;

import com.jd.vallario.ui.BaseView;

import com.vallario.domain.entities.store.StoreDetails;

import java.util.List;

public interface StoreFinderMapContract$View extends BaseView<StoreFinderMapContract$Presenter> {

    void clearMap();

    void moveCamera(float latitude, float longitude);

    void showStore(StoreDetails storeDetails);

    void showSearchText(String searchText);

    /**
     * Takes a raw code as given, such as a resource id from findStore. showErrorText instead takes
     * text already resolved through getErrorText.
     */
    void showError(int errorCode);

    String getErrorText(int code);

    void setEmptyState(boolean shouldShow);

    public void setLoading(boolean isLoading);

    void showErrorText(String error);

    void showStores(List<StoreDetails> nearStores, List<StoreDetails> favouriteStores);

    void updateSearch(String query, boolean shouldUseXWeb, boolean showOnlyClickAndCollect);

    /**
     * Used for single-store lookups, while setLoading covers list loads and searches.
     */
    void setFetching(boolean isFetching);

    void hideList();

    boolean hasLocation();

    /**
     * Supplies the context that loadAllStores passes to the repository.
     */
    Context getContext();

    void showTitle(String title);
}
