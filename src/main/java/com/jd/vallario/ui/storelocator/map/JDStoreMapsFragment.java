/*
 * Draws the store finder's map tab as text: the camera position, a list of markers and one store
 * card. On creation it sets the title, centres on the user if known, then loads all stores or runs
 * the typed search through the presenter. The presenter calls back into the view methods here.
 * Some of those, such as moveCamera and setEmptyState, are reached through the presenter rather
 * than called directly. Tapping the card or a marker row opens details; checking a row shows that
 * store's card.
 */
package com.jd.vallario.ui.storelocator.map;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.vallario.ui.storelocator.StoreFinderActivity;
import com.jd.vallario.ui.storelocator.StoreListAdapter;
import com.jd.vallario.ui.storelocator.StoreListEventClickListener;
import com.scotts.menswear.R;
import com.vallario.domain.entities.store.StoreDetails;
import com.vallario.domain.entities.store.UserLocation;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.logging.AppNetworkStatus;

/**
 * The store finder's map: the camera centre and one marker per store (no map SDK can be had here, so the markers are
 * listed by name and position), the store found for a search, and the loading, empty and error states.
 */
public class JDStoreMapsFragment extends Fragment implements StoreFinderMapContract$View, StoreListEventClickListener {

    private StoreFinderMapContract$Presenter presenter;

    private TextView titleText;
    private TextView cameraText;
    private TextView searchText;
    private TextView errorText;
    private TextView emptyText;
    private ProgressBar progress;
    private View storeCard;
    private TextView storeName;
    private TextView storeAddress;
    private RecyclerView markers;
    /**
     * Refilled in place and handed to the marker adapter as its item list.
     */
    private final List<StoreDetails> shownStores = new ArrayList<>();

    @Override
    public void setPresenter(StoreFinderMapContract$Presenter presenter) {
        this.presenter = presenter;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_store_map, container, false);
        titleText = root.findViewById(R.id.store_map_title);
        cameraText = root.findViewById(R.id.store_map_camera);
        searchText = root.findViewById(R.id.store_map_search_text);
        errorText = root.findViewById(R.id.store_map_error);
        emptyText = root.findViewById(R.id.store_map_empty);
        progress = root.findViewById(R.id.store_map_progress);
        storeCard = root.findViewById(R.id.store_map_store_card);
        storeName = root.findViewById(R.id.store_map_store_name);
        storeAddress = root.findViewById(R.id.store_map_store_address);
        markers = root.findViewById(R.id.store_map_markers);
        markers.setLayoutManager(new LinearLayoutManager(getContext()));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.showTitle(getString(R.string.store_finder_map_title));
        UserLocation location = getFinder().getUserLocation();
        // With no known location the camera stays unset until stores arrive; showStores then
        // centres on the first one.
        if (location != null) {
            presenter.moveCamera((float) location.getLatitude(), (float) location.getLongitude());
        }
        String query = getFinder().getSearchQuery();
        // Same branching as updateSearch: no text loads all stores, otherwise the typed search
        // runs.
        if (query == null) {
            presenter.loadAllStores(new AppNetworkStatus(requireContext()), false, false, location, true);
        } else {
            presenter.updateSearch(query, false, false);
        }
    }

    private StoreFinderActivity getFinder() {
        return (StoreFinderActivity) requireActivity();
    }

    @Override
    public void clearMap() {
        // Empties the markers and hides the card; the camera text is left as it was.
        shownStores.clear();
        markers.setAdapter(null);
        storeCard.setVisibility(View.GONE);
    }

    @Override
    public void moveCamera(float latitude, float longitude) {
        // Four decimals, with Locale.UK so the separator is always a dot. For example, 53.48076
        // shows as "53.4808".
        cameraText.setText(String.format(Locale.UK, "%.4f, %.4f", latitude, longitude));
    }

    @Override
    public void showStore(StoreDetails storeDetails) {
        storeCard.setVisibility(View.VISIBLE);
        storeName.setText(storeDetails.getName());
        storeAddress.setText(getString(R.string.store_address_format, String.valueOf(storeDetails.getAddress1()),
                String.valueOf(storeDetails.getAddress3()), String.valueOf(storeDetails.getPostcode())));
        // Tapping the card opens details for the store it currently shows.
        storeCard.setOnClickListener(v -> onStoreSelected(storeDetails.getStoreID()));
        // Centres the camera on the store just shown.
        moveTo(storeDetails);
    }

    @Override
    public void showSearchText(String text) {
        searchText.setText(text);
        searchText.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(int errorCode) {
        // The error code is first mapped to a string resource through AppSettings, then shown as
        // text.
        showErrorText(getErrorText(common.AppSettings.getErrorMessageRes(errorCode)));
    }

    @Override
    public String getErrorText(int code) {
        return getString(code);
    }

    @Override
    public void setEmptyState(boolean shouldShow) {
        emptyText.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setLoading(boolean isLoading) {
        progress.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        // Only the error message is hidden when loading starts; the empty message stays as set.
        if (isLoading) {
            errorText.setVisibility(View.GONE);
        }
    }

    @Override
    public void showErrorText(String error) {
        errorText.setText(error);
        errorText.setVisibility(View.VISIBLE);
    }

    @Override
    public void showStores(List<StoreDetails> nearStores, List<StoreDetails> favouriteStores) {
        errorText.setVisibility(View.GONE);
        shownStores.clear();
        if (nearStores != null) {
            shownStores.addAll(nearStores);
        }
        // The empty state is routed through the presenter, which decides what the view shows.
        presenter.setEmptyState(shownStores.isEmpty());
        // The second argument is false here, unlike the two list tabs, which pass true.
        markers.setAdapter(new StoreListAdapter("mapStoreList", false, shownStores, favouriteStores, this));
        // When the user's position is known, the camera stays on it. Otherwise it moves to the
        // first store in the results.
        if (!shownStores.isEmpty() && !presenter.hasLocation()) {
            moveTo(shownStores.get(0));
        }
    }

    @Override
    public void updateSearch(String query, boolean shouldUseXWeb, boolean showOnlyClickAndCollect) {
        // Ignored while detached; onViewCreated repeats the load when the view is built.
        if (!isAdded()) {
            return;
        }
        UserLocation location = getFinder().getUserLocation();
        if (query == null) {
            presenter.loadAllStores(new AppNetworkStatus(requireContext()), showOnlyClickAndCollect, shouldUseXWeb, location, true);
        } else {
            // The searched text is shown first, then findStore runs; both go through the
            // presenter.
            presenter.showSearchText(query);
            presenter.findStore(requireContext(), new AppNetworkStatus(requireContext()), query, shouldUseXWeb, location);
        }
    }

    @Override
    public void setFetching(boolean isFetching) {
        setLoading(isFetching);
    }

    @Override
    public void hideList() {
        storeCard.setVisibility(View.GONE);
    }

    /**
     * Asks the activity for a fresh location on each call rather than caching one.
     */
    @Override
    public boolean hasLocation() {
        return getFinder().getUserLocation() != null;
    }

    @Override
    public void showTitle(String title) {
        titleText.setText(title);
    }

    private void moveTo(StoreDetails store) {
        try {
            // Store coordinates are strings. A null or unparsable value (Float.parseFloat throws
            // on both) clears the camera text instead of moving the camera.
            presenter.moveCamera(Float.parseFloat(store.getLatitude()), Float.parseFloat(store.getLongitude()));
        } catch (NumberFormatException | NullPointerException e) {
            cameraText.setText(null);
        }
    }

    @Override
    public void onNoStoreCode() {
        storeCard.setVisibility(View.GONE);
    }

    @Override
    public void onStoreChecked(boolean checked, StoreDetails store) {
        // Checking a marker row shows that store's card; nothing is saved as a favourite here.
        showStore(store);
    }

    @Override
    public void onStoreSelected(String storeId) {
        getFinder().openStoreDetails(storeId);
    }
}
