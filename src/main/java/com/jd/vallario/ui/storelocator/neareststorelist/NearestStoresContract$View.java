/*
 * Display operations the nearest-stores presenter drives: reload, nearby mode, query, loading,
 * errors, store lists and favourite refresh.
 */
package com.jd.vallario.ui.storelocator.neareststorelist;

import com.jd.vallario.ui.BaseView;

import com.vallario.domain.entities.store.StoreDetails;

import java.util.List;

public interface NearestStoresContract$View extends BaseView<NearestStoresContract$Presenter> {
	void reload();
	/**
	 * Set to false before a zip-code search and to true when a null zip code falls back to nearby
	 * loading.
	 */
	void setNearbyMode(boolean isNearbyMode);
	void setQuery(String query);
	void setLoading(boolean isLoading);
	void showError(String error);
	void showStores(List<StoreDetails> nearStores, List<StoreDetails> favStores);
	/**
	 * Called right after each favourite is added or removed in the repository.
	 */
	void refreshFavourites();
	String getErrorText(int code);
	void setEmptyState(boolean shouldShow);
	void updateSearch(String zipCode, boolean isUseXWeb, boolean isClickAndCollectNearby);

}
