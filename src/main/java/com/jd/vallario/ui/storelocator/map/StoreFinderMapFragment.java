/*
 * Map fragment for the store finder, built through a no-argument factory.
 */
package com.jd.vallario.ui.storelocator.map;

public class StoreFinderMapFragment extends JDStoreMapsFragment {

    public static StoreFinderMapFragment create() {
        return new StoreFinderMapFragment();
    }
}
