package com.vallario.domain.repositories;

import com.vallario.domain.common.Result;
import com.vallario.domain.entities.store.StoreDetails;
import com.vallario.domain.entities.store.Stores;
import com.vallario.domain.entities.store.UserLocation;

import java.util.List;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface StoresRepository {
	Object getAllStores(boolean forceLoad, Continuation<? super Result<Stores>> c);
	Object getStoresBySearch(String query, Continuation<? super Result<Stores>> c);
	Object getStoreDetails(String sapStoreId, UserLocation userLocation, Continuation<? super Result<StoreDetails>> c);
	Object getStoreDetailsByClientID(String clientId, Continuation<? super Result<StoreDetails>> c);
	Object getStore(String sapStoreId, Continuation<? super StoreDetails> c);
	Object updateDistance(UserLocation userLocation, String sapStoreId, Continuation<? super Float> c);
	Object getFavouriteStores(Continuation<? super List<StoreDetails>> c);
	Object addStoreToFavs(StoreDetails store, Continuation<? super Unit> c);
	Object removeStoreFromFavs(StoreDetails store, Continuation<? super Unit> c);
	Object resetAllStores(Continuation<? super Unit> c);
	List<StoreDetails> getAtoZStoresList();
	List<StoreDetails> getSearchNearestList(UserLocation userLocation);
}
