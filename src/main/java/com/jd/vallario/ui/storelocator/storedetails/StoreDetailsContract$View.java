package com.jd.vallario.ui.storelocator.storedetails;

import android.content.Context;

import com.jd.vallario.ui.BaseView;

import storedata.StoreDetails2;

public interface StoreDetailsContract$View extends BaseView<StoreDetailsContract$Presenter> {

    void showStore(StoreDetails2 storeDetails);

    void showStoreMap();

    void setLoading(boolean status);

    void showContent();

    void showError(String errorMessage);

    String getStringResource(int resId);

    Context getContext();

    void showOpeningHours();

}
