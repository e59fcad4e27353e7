/*
 * Display operations the A-to-Z store presenter drives: loading and empty state, error text, and
 * the nearby and favourite store lists.
 */
package com.jd.vallario.ui.storelocator.atozstorelist;

import com.jd.vallario.ui.BaseView;

import com.vallario.domain.entities.store.StoreDetails;

import java.util.List;

public interface AtoZStoresContract$View extends BaseView<AtoZStoresContract$Presenter> {
    /**
     * Receives the resource id that AppSettings.getErrorMessageRes produced from a repository
     * error code, and returns the text to pass to showError.
     */
    String getErrorText(int code);

    void setEmptyState(boolean shouldShow);

    void setLoading(boolean isLoading);

    void showError(String error);

    void showStores(List<StoreDetails> nearStores, List<StoreDetails> favouriteStores);

    void updateSearch(String query, boolean shouldUseXWeb, boolean showOnlyClickAndCollect);
}
