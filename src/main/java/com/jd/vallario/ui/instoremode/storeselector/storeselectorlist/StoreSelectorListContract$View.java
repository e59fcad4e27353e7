/*
 * View contract for the store selector list, with loading and empty-state toggles, a prompt naming
 * the previously chosen store and its id, the store list and messages.
 */
package com.jd.vallario.ui.instoremode.storeselector.storeselectorlist;

import com.jd.vallario.ui.BaseView;

import com.vallario.domain.entities.store.StoreDetails;

import java.util.List;

public interface StoreSelectorListContract$View extends BaseView<StoreSelectorListContract$Presenter> {

    void setLoading(boolean dialogIsVisible);

    void setEmptyState(boolean isEmpty);

    void showStoreChoice(String previouslySelectedStoreName, String userPreviouslySelectedStoreId);

    void showStores(List<StoreDetails> stores);

    void showMessage(String message);
}
