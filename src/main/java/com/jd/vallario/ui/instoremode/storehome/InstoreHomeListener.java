/*
 * Callbacks carrying the store id when a store is selected or changed.
 */
package com.jd.vallario.ui.instoremode.storehome;

public interface InstoreHomeListener {

    void onStoreSelected(final String storeId);

    void onStoreChanged(final String storeId);
}
