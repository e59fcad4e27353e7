package com.jd.vallario.ui.storelocator.atozstorelist;

import com.jd.vallario.ui.BaseView;

import stores.StoreDetails2;

import java.util.List;

public interface AtoZStoresContract$View extends BaseView<AtoZStoresContract$Presenter> {
    String getErrorText(int code);

    void setEmptyState(boolean shouldShow);

    void setLoading(boolean isLoading);

    void showError(String error);

    void showStores(List<StoreDetails2> nearStores, List<StoreDetails2> favouriteStores);

    void updateSearch(String query, boolean shouldUseXWeb, boolean showOnlyClickAndCollect);
}
