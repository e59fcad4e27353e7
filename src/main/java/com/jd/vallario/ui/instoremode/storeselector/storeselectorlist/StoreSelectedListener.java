/*
 * Reports the name and id of the store the user picks.
 */
package com.jd.vallario.ui.instoremode.storeselector.storeselectorlist;

public interface StoreSelectedListener {

    void onStoreChosen(final String storeName, final String storeId);

}
