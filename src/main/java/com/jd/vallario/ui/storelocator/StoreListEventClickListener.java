package com.jd.vallario.ui.storelocator;

import store.StoreDetails2;

public interface StoreListEventClickListener {
    void onNoStoreCode();

    void onStoreChecked(boolean z, StoreDetails2 storeDetails2);

    void onStoreSelected(String str);
}
