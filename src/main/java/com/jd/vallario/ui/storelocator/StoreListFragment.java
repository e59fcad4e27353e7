/*
 * Base for the nearest and A-to-Z store lists, each inflating one layout with a store list and a
 * favourites list. Subclasses give the list type and the load, add-favourite and remove-favourite
 * actions; this class starts the first load from the finder's search text and draws the results.
 * Both adapters share one favourites list. Check-box callbacks change that list and then rebuild
 * the favourites section.
 */
package com.jd.vallario.ui.storelocator;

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

import com.scotts.menswear.R;
import com.vallario.domain.entities.store.StoreDetails;
import com.vallario.domain.entities.store.UserLocation;

import java.util.ArrayList;
import java.util.List;

import app.logging.AppNetworkStatus;

/** What the store finder's list views share: the store list, the favourites above it, loading, empty and error states. */
public abstract class StoreListFragment extends Fragment implements StoreListEventClickListener {

    private ProgressBar progress;
    private TextView titleText;
    private TextView errorText;
    private TextView emptyText;
    private TextView favouritesTitle;
    private RecyclerView storeList;
    private RecyclerView favouritesList;

    /**
     * Cleared and refilled in place, never replaced, because the same list object is handed to
     * both adapters as their favourites.
     */
    protected final List<StoreDetails> favourites = new ArrayList<>();

    /** The adapter's list type: "nearestStoreList" or "aToZStoreList". */
    protected abstract String getListType();

    /** Loads the stores for the search text, or all stores when there is none. */
    protected abstract void load(String query);

    protected abstract void addFavourite(StoreDetails store);

    protected abstract void removeFavourite(StoreDetails store);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_store_list, container, false);
        progress = root.findViewById(R.id.store_list_progress);
        titleText = root.findViewById(R.id.store_list_title);
        errorText = root.findViewById(R.id.store_list_error);
        emptyText = root.findViewById(R.id.store_list_empty);
        favouritesTitle = root.findViewById(R.id.store_list_favourites_title);
        storeList = root.findViewById(R.id.store_list_recycler);
        favouritesList = root.findViewById(R.id.store_list_favourites);
        storeList.setLayoutManager(new LinearLayoutManager(getContext()));
        favouritesList.setLayoutManager(new LinearLayoutManager(getContext()));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first load uses whatever is already typed in the finder's search box, so switching
        // tabs keeps the search.
        load(getFinder().getSearchQuery());
    }

    protected StoreFinderActivity getFinder() {
        // Throws if the fragment is detached, and fails the cast if it is hosted by any activity
        // other than the store finder.
        return (StoreFinderActivity) requireActivity();
    }

    protected AppNetworkStatus networkStatus() {
        return new AppNetworkStatus(requireContext());
    }

    protected UserLocation userLocation() {
        return getFinder().getUserLocation();
    }

    protected void setTitle(int resId) {
        titleText.setText(resId);
    }

    public void setLoading(boolean isLoading) {
        progress.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        // Starting a load hides the error and empty messages. Ending one leaves them as the
        // presenter last set them.
        if (isLoading) {
            errorText.setVisibility(View.GONE);
            emptyText.setVisibility(View.GONE);
        }
    }

    public void showError(String error) {
        // The old stores are removed so they don't show beneath the error message.
        storeList.setAdapter(null);
        errorText.setText(error);
        errorText.setVisibility(View.VISIBLE);
    }

    public String getErrorText(int code) {
        return getString(code);
    }

    public void setEmptyState(boolean shouldShow) {
        emptyText.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
    }

    protected void showStoreList(List<StoreDetails> stores, List<StoreDetails> favouriteStores) {
        errorText.setVisibility(View.GONE);
        favourites.clear();
        // A null favourites list leaves the section empty.
        if (favouriteStores != null) {
            favourites.addAll(favouriteStores);
        }
        // A null store list is drawn as an empty list and turns on the empty message.
        List<StoreDetails> shown = stores == null ? new ArrayList<>() : stores;
        setEmptyState(shown.isEmpty());
        storeList.setAdapter(new StoreListAdapter(getListType(), true, shown, favourites, this));
        refreshFavouriteList();
    }

    protected void refreshFavouriteList() {
        boolean any = !favourites.isEmpty();
        favouritesTitle.setVisibility(any ? View.VISIBLE : View.GONE);
        favouritesList.setVisibility(any ? View.VISIBLE : View.GONE);
        // The favourites adapter gets a snapshot copy as its items and the live list as its
        // favourites. The store list is then notified so its check marks match.
        favouritesList.setAdapter(new StoreListAdapter("favouriteStoreList", true, new ArrayList<>(favourites), favourites, this));
        if (storeList.getAdapter() != null) {
            storeList.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onNoStoreCode() {
        favouritesTitle.setVisibility(View.GONE);
    }

    @Override
    public void onStoreChecked(boolean checked, StoreDetails store) {
        if (checked) {
            addFavourite(store);
            // Adding checks equals first, so ticking an already-saved store twice does not
            // duplicate it.
            if (!favourites.contains(store)) {
                favourites.add(store);
            }
        } else {
            removeFavourite(store);
            // Removal matches by store ID as text, so every entry with that ID goes, not just the
            // same object. A favourite with a null ID compares as "null".
            List<StoreDetails> kept = new ArrayList<>();
            for (StoreDetails favourite : favourites) {
                if (!String.valueOf(favourite.getStoreID()).equals(store.getStoreID())) {
                    kept.add(favourite);
                }
            }
            favourites.clear();
            favourites.addAll(kept);
        }
        // Posted to the list's message queue, so the adapters are rebuilt after this callback
        // returns rather than during it.
        storeList.post(this::refreshFavouriteList);
    }

    @Override
    public void onStoreSelected(String storeId) {
        getFinder().openStoreDetails(storeId);
    }
}
