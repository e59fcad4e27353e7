/*
 * Lists every store, or every store matching the search, sorted by name. With no search text it
 * asks the presenter for nearby stores; otherwise it searches. Results are copied and sorted here
 * before the shared list code draws them.
 */
package com.jd.vallario.ui.storelocator.atozstorelist;

import com.jd.vallario.ui.storelocator.StoreListFragment;
import com.scotts.menswear.R;
import com.vallario.domain.entities.store.StoreDetails;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Every store (or every store matching the search) in alphabetical order. */
public class AtoZStoresFragment extends StoreListFragment implements AtoZStoresContract$View {

    private AtoZStoresContract$Presenter presenter;

    @Override
    public void setPresenter(AtoZStoresContract$Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected String getListType() {
        return "aToZStoreList";
    }

    @Override
    protected void load(String query) {
        setTitle(R.string.store_finder_a_to_z_title);
        // A null query loads stores without a search term; any text goes to searchStores instead.
        if (query == null) {
            presenter.loadNearby(requireContext(), networkStatus(), false, false, userLocation());
        } else {
            presenter.searchStores(false, requireContext(), query, networkStatus(), false, userLocation());
        }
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
    public void showStores(List<StoreDetails> nearStores, List<StoreDetails> favouriteStores) {
        // Sorted on a copy, so the presenter's list keeps its order.
        List<StoreDetails> sorted = nearStores == null ? new ArrayList<>() : new ArrayList<>(nearStores);
        // Case-insensitive by name; a null name sorts as the text "null". For example, "bath",
        // "Aberdeen" and "Cardiff" come out as Aberdeen, bath, Cardiff.
        Collections.sort(sorted, (a, b) -> String.valueOf(a.getName()).compareToIgnoreCase(String.valueOf(b.getName())));
        showStoreList(sorted, favouriteStores);
    }

    @Override
    public void updateSearch(String query, boolean shouldUseXWeb, boolean showOnlyClickAndCollect) {
        // Search changes that arrive while the fragment is detached are dropped; the next
        // onViewCreated reloads with the box's text.
        if (isAdded()) {
            load(query);
        }
    }
}
