package com.jd.vallario.ui.storelocator.neareststorelist;

import com.jd.vallario.ui.BaseView;

import stores.StoreDetails2;

import java.util.List;

public interface NearestStoresContract$View extends BaseView<NearestStoresContract$Presenter> {
	void reload();
	void setNearbyMode(boolean isNearbyMode);
	void setQuery(String query);
	void setLoading(boolean isLoading);
	void showError(String error);
	void showStores(List<StoreDetails2> nearStores, List<StoreDetails2> favStores);
	void refreshFavourites();
	String getErrorText(int code);
	void setEmptyState(boolean shouldShow);
	void updateSearch(String zipCode, boolean isUseXWeb, boolean isClickAndCollectNearby);

}
