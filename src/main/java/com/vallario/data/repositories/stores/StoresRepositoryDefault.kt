/*
 * Combines a remote store source with a local data store that holds the full store list in memory
 * and favourites in shared preferences. getAllStores fetches the list and caches it on success, or
 * returns the cached list when asked. The sorted lists, local search, getStore and updateDistance
 * all read that cached list, so they depend on an earlier successful getAllStores.
 */
package com.vallario.data.repositories.stores

import com.vallario.domain.common.Result
import com.vallario.domain.entities.store.StoreDetails
import com.vallario.domain.entities.store.Stores
import com.vallario.domain.entities.store.UserLocation
import com.vallario.domain.repositories.StoresRepository

class StoresRepositoryDefault(
    private val storesDataSource: StoresDataSource,
    private val storesDataStore: StoresDataStore
) : StoresRepository {

    /*
     * @see StoresRepository.getAllStores
     */
    override suspend fun getAllStores(isForceCache: Boolean): Result<Stores> {
        // Holds either the cached list or the data source's result, which may be a failure.
        var result: Result<Stores>
        // If cache is forced and the cached store list isn't empty, return it
        if (isForceCache && storesDataStore.getAllStoresList().stores.isNotEmpty()) {
           result = Result.Success(storesDataStore.getAllStoresList())

        } else {
            // Otherwise make a network call
            result = storesDataSource.getAllStores()
            // Only a success replaces the cache, so a failed fetch keeps any earlier list.
            if (result is Result.Success) {
                val stores = result.data
                // Cache into memory
                storesDataStore.cacheStoreListData(stores)
            }
        }
        return result
    }

    /**
     * @see StoresRepository.getSearchNearestList
     */
    override fun getSearchNearestList(location: UserLocation?): List<StoreDetails> =
        storesDataStore.getSearchNearestList(location)

    /**
     * @see StoresRepository.getAtoZStoresList
     */
    override fun getAtoZStoresList(): List<StoreDetails> =
        storesDataStore.getAtoZStoresList()

    /**
     * @see StoresRepository.getStoreDetails
     */
    override suspend fun getStoreDetails(storeID: String, location: UserLocation?): Result<StoreDetails> {
        val storesReq = storesDataSource.getStoreDetails(storeID)

        // Failures pass through unchanged; on success the store gets its favourite flag from
        // preferences, plus a distance when location is non-null.
        return if (storesReq is Result.Success) {
            val resultWithFavourite =
                with(storesDataStore) {
                    calculateDistanceAndSetAsFav(storesReq.data, location)
                }
            Result.Success(resultWithFavourite)
        } else storesReq
    }

    /**
     * @see StoresRepository.getStore
     */
    override suspend fun getStore(id: String): StoreDetails? {
        val listStore = storesDataStore.getAllStoresList()
        // Matches on id, unlike the data store's getStoreDetails, which matches storeID.
        return listStore.stores.firstOrNull {
            it.id == id
        }

    }

    /**
     * @see StoresRepository.getFavouriteStores
     */
    override suspend fun getFavouriteStores(): List<StoreDetails> =
        storesDataStore.getFavouriteStores()

    /**
     * @see StoresRepository.addStoreToFavs
     */
    override suspend fun addStoreToFavs(details: StoreDetails?) {
        // A null store is ignored and nothing is written.
        details?.let { storesDataStore.addStoreToFavs(it) }
    }

    /**
     * @see StoresRepository.resetAllStores
     */
    override suspend fun resetAllStores() =
        storesDataStore.resetAllStores()

    /**
     * @see StoresRepository.removeStoreFromFavs
     */
    override suspend fun removeStoreFromFavs(details: StoreDetails?) {
        details?.let { storesDataStore.removeStoreFromFavs(it) }
    }

    /**
     * @see StoresRepository.getStoresBySearch
     */
    override suspend fun getStoresBySearch(searchQuery: String) =
        if (storesDataStore.searchLocally(searchQuery).stores.isNotEmpty()) {
            // The remote search runs only when no cached store name contains the query, ignoring
            // case.
            Result.Success(storesDataStore.searchLocally(searchQuery))
        } else {
            storesDataSource.getSearchStores(searchQuery)
        }

    /**
     * @see StoresRepository.getStoreDetailsByClientID
     */
    override suspend fun getStoreDetailsByClientID(clientID: String): Result<StoreDetails> {
        // Returned as is, with no favourite flag or distance added.
        val storesReq = storesDataSource.getStoreDetailsByClientID(clientID)
        return storesReq
    }

    /**
     * @see StoresRepository.updateDistance
     */
    override suspend fun updateDistance(location: UserLocation?, storeID: String): Float =
        if (location != null && storesDataStore.getStoreDetails(storeID) != null) {
            // A cached store without coordinates gives -1; a null location or an uncached ID gives
            // 0.
            storesDataStore.getDistanceToStore(
                location,
                storesDataStore.getStoreDetails(storeID)!!
            )!!
        } else {
            0F
        }
}
