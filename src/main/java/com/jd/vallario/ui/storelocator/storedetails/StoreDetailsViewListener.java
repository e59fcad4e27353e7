/*
 * Lets a caller ask whether the map or the list is currently visible.
 */
package com.jd.vallario.ui.storelocator.storedetails;

public interface StoreDetailsViewListener {

    boolean isMapVisible();

    boolean isListVisible();

}
