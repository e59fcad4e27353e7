package com.jd.vallario.ui.instoremode.storeselector.storeselectorlist;

import com.jd.vallario.ui.BaseView;

import stores.StoreDetails2;

import java.util.List;

public interface StoreSelectorListContract$View extends BaseView<StoreSelectorListContract$Presenter> {

    void setLoading(boolean dialogIsVisible);

    void setEmptyState(boolean isEmpty);

    void showStoreChoice(String previouslySelectedStoreName, String userPreviouslySelectedStoreId);

    void showStores(List<StoreDetails2> stores);

    void showMessage(String message);
}
