/*
 * Declares the local store cache. It holds a fetched Stores list and answers lookups by id, local
 * text search, nearest and A to Z listings and distances. It also keeps a favourites list that
 * stores can join or leave.
 */
package com.vallario.data.repositories.stores;

import com.vallario.domain.entities.store.StoreDetails;
import com.vallario.domain.entities.store.Stores;
import com.vallario.domain.entities.store.UserLocation;

import java.util.List;

public interface StoresDataStore {

   void cacheStoreListData(Stores stores);

   Stores getAllStoresList();

   StoreDetails getStoreDetails(String id);

   void removeStoreFromFavs(StoreDetails storeDetails);

   void addStoreToFavs(StoreDetails storeDetails);

   List<StoreDetails> getSearchNearestList(UserLocation userLocation);

   List<StoreDetails> getAtoZStoresList();

   StoreDetails calculateDistanceAndSetAsFav(StoreDetails store, UserLocation userLatLong);

   /**
    * The return type is a boxed Float, so it may be null and must be checked before unboxing.
    */
   Float getDistanceToStore(UserLocation userLatLong, StoreDetails store);

   Stores searchLocally(String searchValue);

   void resetAllStores();

   List<StoreDetails> getFavouriteStores();

}
