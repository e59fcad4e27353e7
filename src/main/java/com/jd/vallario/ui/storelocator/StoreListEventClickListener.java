/*
 * Callbacks from the store list: row taps, star toggles, and selected stores without an ID.
 */
package com.jd.vallario.ui.storelocator;

import com.vallario.domain.entities.store.StoreDetails;

public interface StoreListEventClickListener {
    void onNoStoreCode();

    void onStoreChecked(boolean z, StoreDetails storeDetails2);

    void onStoreSelected(String str);
}
