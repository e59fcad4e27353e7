/*
 * Declares what the presenter may ask of the store details screen: render a store, the map, a
 * loading state, the content, an error or the opening hours, and supply a Context and resource
 * strings.
 */
package com.jd.vallario.ui.storelocator.storedetails;

import android.content.Context;

import com.jd.vallario.ui.BaseView;

import com.vallario.domain.entities.store.StoreDetails;

public interface StoreDetailsContract$View extends BaseView<StoreDetailsContract$Presenter> {

    void showStore(StoreDetails storeDetails);

    void showStoreMap();

    void setLoading(boolean status);

    void showContent();

    void showError(String errorMessage);

    String getStringResource(int resId);

    Context getContext();

    void showOpeningHours();

}
