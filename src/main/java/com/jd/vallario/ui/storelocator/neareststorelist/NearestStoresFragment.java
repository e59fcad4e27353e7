/*
 * Shows stores nearest the user or nearest a searched place, using the shared list code for
 * drawing and favourites. Each load goes through the presenter's searchStores, and the last query
 * is kept so reload can repeat it. The presenter calls back to set the title mode, update the
 * query and refresh the favourites.
 */
package com.jd.vallario.ui.storelocator.neareststorelist;

import com.jd.vallario.ui.storelocator.StoreListFragment;
import com.scotts.menswear.R;
import com.vallario.domain.entities.store.StoreDetails;

import java.util.List;

/** The stores nearest the user (or nearest the place searched for), with the favourite stores above them. */
public class NearestStoresFragment extends StoreListFragment implements NearestStoresContract$View {

    private NearestStoresContract$Presenter presenter;
    /**
     * The query reload repeats; set by load, setQuery and updateSearch.
     */
    private String query;

    @Override
    public void setPresenter(NearestStoresContract$Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected String getListType() {
        return "nearestStoreList";
    }

    @Override
    protected void load(String query) {
        this.query = query;
        // Unlike the A-to-Z list, a null query also goes to searchStores, always with both flags
        // false.
        presenter.searchStores(false, requireContext(), query, networkStatus(), false, userLocation());
    }

    @Override
    protected void addFavourite(StoreDetails store) {
        presenter.addFavourite(requireContext(), store);
    }

    @Override
    protected void removeFavourite(StoreDetails store) {
        presenter.removeFavourite(requireContext(), store);
    }

    @Override
    public void reload() {
        load(query);
    }

    @Override
    public void setNearbyMode(boolean isNearbyMode) {
        // The title names the nearest list in nearby mode and the search results otherwise.
        setTitle(isNearbyMode ? R.string.store_finder_nearest_title : R.string.store_finder_search_results_title);
    }

    @Override
    public void setQuery(String query) {
        this.query = query;
    }

    @Override
    public void showStores(List<StoreDetails> nearStores, List<StoreDetails> favStores) {
        showStoreList(nearStores, favStores);
    }

    @Override
    public void refreshFavourites() {
        refreshFavouriteList();
    }

    @Override
    public void updateSearch(String zipCode, boolean isUseXWeb, boolean isClickAndCollectNearby) {
        if (isAdded()) {
            // Stored before searching so a later reload repeats this search. The flags passed
            // here, unlike those from load, are not kept for reload.
            query = zipCode;
            presenter.searchStores(isUseXWeb, requireContext(), zipCode, networkStatus(), isClickAndCollectNearby, userLocation());
        }
    }
}
