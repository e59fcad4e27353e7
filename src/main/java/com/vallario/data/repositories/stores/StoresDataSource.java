/*
 * Declares store lookups that each deliver a Result through a Kotlin continuation: the full list,
 * a text search, and details for one store. The two detail methods take different keys, a client
 * ID or an id, so callers must use the one matching the key they hold.
 */
package com.vallario.data.repositories.stores;

import com.vallario.domain.common.Result;
import com.vallario.domain.entities.store.StoreDetails;
import com.vallario.domain.entities.store.Stores;

import kotlin.coroutines.Continuation;

public interface StoresDataSource {

   Object getAllStores(Continuation<? super Result<Stores>> continuation);

   Object getSearchStores(String searchValue, Continuation<? super Result<Stores>> continuation);

   Object getStoreDetailsByClientID(String clientID, Continuation<? super Result<StoreDetails>> continuation);

   Object getStoreDetails(String id, Continuation<? super Result<StoreDetails>> continuation);

}
