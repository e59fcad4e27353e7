/*
 * Concrete store details screen whose behaviour all comes from BaseStoreDetailsFragment.
 */
package com.jd.vallario.ui.storelocator.storedetails;

public class StoreDetailsFragment extends BaseStoreDetailsFragment {

}
