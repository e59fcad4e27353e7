/*
 * Drives the nearest-stores list from a StoreRepository. searchStores chooses the path: a non-null
 * zip code runs a repository search, while null switches the view to nearby mode and calls
 * loadNearby. Both paths set loading around the request, then show the full near list with
 * favourites or resolved error text. Favourite changes update the repository, then ask the view to
 * refresh favourites.
 */
package com.jd.vallario.ui.storelocator.neareststorelist;

import android.content.Context;

import com.vallario.domain.entities.store.UserLocation;

import common.AppSettings;

import app.logging.NetworkStatus2;

import com.vallario.domain.entities.store.StoreDetails;

import java.util.List;

import listeners.StoreListCallback;
import repository.StoreRepository;

public class NearestStoresPresenter implements NearestStoresContract$Presenter {

	private StoreRepository repository;
	private NearestStoresContract$View view;

	public NearestStoresPresenter(NearestStoresContract$View view, StoreRepository storeRepository) {
		this.view = view;
		this.repository = storeRepository;
		// The presenter is handed to the view inside the constructor, so view must be non-null at
		// this point.
		view.setPresenter(this);
	}

    @Override
    public void reload() {
        view.reload();
    }

    @Override
    public void setQuery(String query) {
        view.setQuery(query);
    }

    @Override
    public void updateSearch(String zipCode, boolean isUseXWeb, boolean isClickAndCollectNearby) {
        view.updateSearch(zipCode, isUseXWeb, isClickAndCollectNearby);
    }

	@Override
	public void setEmptyState(boolean shouldShow) {
		view.setEmptyState(shouldShow);
	}

	@Override
	public void searchStores(boolean shouldUseXWeb, Context context, String zipCode, NetworkStatus2 networkStatus2,
                             boolean showOnlyClickAndCollect, UserLocation userLocation) {
        // Only null triggers the nearby fallback; an empty string still goes to the repository as
        // a search query.
        if (zipCode != null) {
            view.setNearbyMode(false);
            view.setLoading(true);
            repository.searchStores(shouldUseXWeb, context, zipCode, networkStatus2, showOnlyClickAndCollect, userLocation, new StoreListCallback() {
				@Override
				public void onStoresLoaded(List<StoreDetails> allNearStores, List<StoreDetails> allFavouriteStores, List<StoreDetails> clickAndCollectNearbyStores, List<StoreDetails> accessNearbyStores) {
					view.setLoading(false);
					// Shows allNearStores, not the click-and-collect list that the A-to-Z
					// presenter shows.
					view.showStores(allNearStores, allFavouriteStores);
				}

				@Override
				public void onError(int error) {
					view.setLoading(false);
					view.showError(view.getErrorText(AppSettings.getErrorMessageRes(error)));
				}
			});
            // Returning here keeps the nearby fallback below from running as well, which would
            // start a second request.
            return;
        }
        // Nearby mode is set before loadNearby starts, so the view switches mode before loading
        // begins.
        view.setNearbyMode(true);
        loadNearby(context, networkStatus2, showOnlyClickAndCollect, shouldUseXWeb, userLocation);
    }

    @Override
    public void addFavourite(Context context, StoreDetails storeDetails2) {
        repository.addFavouriteStore(context, storeDetails2);
        // The refresh is requested right after the repository call, with no callback to wait on.
        view.refreshFavourites();
    }

    @Override
    public void loadNearby(final Context context, NetworkStatus2 networkStatus2, boolean showOnlyClickAndCollect,
                           boolean shouldUseXWeb, UserLocation userLocation) {
        view.setLoading(true);
        repository.loadNearbyStores(context, networkStatus2, showOnlyClickAndCollect, shouldUseXWeb, userLocation, new StoreListCallback() {
			@Override
			public void onStoresLoaded(List<StoreDetails> allNearStores, List<StoreDetails> allFavouriteStores, List<StoreDetails> clickAndCollectNearbyStores, List<StoreDetails> accessNearbyStores) {
				// Stores are shown before loading is cleared, the reverse of the order in
				// searchStores.
				view.showStores(allNearStores, allFavouriteStores);
				view.setLoading(false);
			}

			@Override
			public void onError(int error) {
				view.showError(view.getErrorText(AppSettings.getErrorMessageRes(error)));
				view.setLoading(false);
			}
		});
    }

    @Override
    public void loadStores(Context context) {
        repository.loadStores(context);
    }

    @Override
    public void removeFavourite(Context context, StoreDetails storeDetails2) {
        this.repository.removeFavouriteStore(context, storeDetails2);
        // Mirrors addFavourite: the repository changes first, then the view refreshes its
        // favourites.
        this.view.refreshFavourites();
    }
}
