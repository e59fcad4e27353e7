package com.vallario.data.repositories.stores

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.vallario.data.common.DistanceCalculator
import com.vallario.domain.entities.store.StoreDetails
import com.vallario.domain.entities.store.Stores
import com.vallario.domain.entities.store.UserLocation
import com.newrelic.agent.android.instrumentation.Instrumented
import java.util.ArrayList
import java.util.Collections
import java.util.Locale

@Instrumented
class StoresDataStoreDefault(
    private val context: Context,
    private val distanceCalculator: DistanceCalculator
) : StoresDataStore {

    /**
     * Null until cacheStoreListData runs. getAllStoresList dereferences it with !!, so every
     * method that reads the store list needs the list cached first.
     */
    private var allStoreList: Stores ?=null

    companion object {
        private const val SESSION_PREFS = "com.jd.vallario.STORES_PREFERNCE"
        private const val PREF_KEY_FAV_STORES = "com.jd.vallario.PREF_KEY_FAV_STORES"
        /**
         * Marks stores with no coordinates. In an ascending sort by distance, -1 comes before any
         * real distance.
         */
        private const val DEFAULT_DISTANCE = -1F
    }

    /**
     * Caches store list scoped to session.
     */
    override fun cacheStoreListData(storesList: Stores) {
        this.allStoreList = storesList
    }

    /**
     * Finds a store in the cached list by store ID.
     */
    override fun getStoreDetails(storeID: String): StoreDetails? =
        getAllStoresList().stores.firstOrNull{it.storeID == storeID }

    /**
     * Sorts stores by nearest location.
     */
    override fun getSearchNearestList(location: UserLocation?): List<StoreDetails> =
        sortStoresByDistance(calculateDistances(location, getAllStoresList().stores))

    /**
     * Sorts stores A to Z order.
     */
    override fun getAtoZStoresList(): List<StoreDetails> =
        sortStoreByName(getAllStoresList().stores)

    /**
     * Gets distance to a store from current location.
     */
    override fun getDistanceToStore(
        location: UserLocation?,
        storeDetails: StoreDetails
    ): Float? = if (storeDetails.latitude != null && storeDetails.longitude != null) {
        // Returns 0 when location is null, because distanceBetweenInMeters treats a null origin as
        // zero distance. Returns -1 when the store lacks coordinates.
        distanceBetweenInMeters(
            location,
            UserLocation(storeDetails.latitude!!.toDouble(), storeDetails.longitude!!.toDouble())
        )
        } else {
            DEFAULT_DISTANCE
        }


    /**
     * Checks store against favourites list cache and sets favourite boolean and distances if location
     * provided.
     */
    override fun calculateDistanceAndSetAsFav(
        storeDetails: StoreDetails,
        location: UserLocation?
    ): StoreDetails = storeDetails.apply {
        // Null when the store has no id, which leaves isFavourite unchanged.
        val isFav = storeDetails.id?.let{ isFavourite(it) }
        isFav?.let {
            storeDetails.isFavourite = it
        }
        // if location passed, update distance, if not return with only favourite
        location?.let {
            // In the shown code getDistanceToStore never returns null, so the !! holds. The result
            // is 0 or -1 in the edge cases above.
            storeDetails.distance = getDistanceToStore(it, storeDetails)!!
        }
    }

    /**
     * Caches new fav. store into shared prefs.
     */
    override fun addStoreToFavs(store: StoreDetails) {
        // Get fav list from cache
        val favStores = getFavouriteStores()
        // Add new store fav object
        (favStores as MutableList<StoreDetails?>).add(store)
        // Add that to shared prefs
        val gson = Gson()
        // Rewrites the whole favourites JSON. There is no duplicate check, so adding one store
        // twice stores two entries.
        val json = gson.toJson(favStores)
        val prefs = context.getSharedPreferences(SESSION_PREFS, Context.MODE_PRIVATE)
        prefs.edit().apply {
            putString(PREF_KEY_FAV_STORES, json)
            // apply() writes to disk in the background, but the in-memory preferences update at
            // once, so the next getFavouriteStores sees the change.
            apply()
        }
    }

    /**
     * Clears cache from shared prefs.
     */
    override fun resetAllStores() {
        val prefs = context.getSharedPreferences(SESSION_PREFS, Context.MODE_PRIVATE)
        prefs.edit().apply {
            // Wipes every key in this preferences file, which includes the favourites. The
            // in-memory allStoreList is not touched.
            clear()
            apply()
        }
    }

    /**
     * Removes store from cache in shared prefs.
     */
    override fun removeStoreFromFavs(store: StoreDetails) {
        val currentCache = getFavouriteStores()
        // Drops every entry with a matching id. When store.id is null, this drops all entries
        // whose id is null.
        val updatedCache = currentCache.filter {
            it.id != store.id
        }
        val gson = Gson()
        val json = gson.toJson(updatedCache)
        val prefs = context.getSharedPreferences(SESSION_PREFS, Context.MODE_PRIVATE)
        prefs.edit().apply {
            putString(PREF_KEY_FAV_STORES, json)
            apply()
        }
    }

    /**
     * Gets entire list of favourite stores objects from cache.
     */
    override fun getFavouriteStores(): List<StoreDetails> {
        val prefs = context.getSharedPreferences(SESSION_PREFS, Context.MODE_PRIVATE)
        val gson = Gson()
        // Null when nothing has been saved. Gson returns null for null input, which leads to the
        // empty-list branch.
        val json = prefs.getString(PREF_KEY_FAV_STORES, null)
        val type = object : TypeToken<ArrayList<StoreDetails?>?>() {}.type
        return if (gson.fromJson<ArrayList<StoreDetails?>>(json, type) != null) {
            gson.fromJson(json, type) as List<StoreDetails>
        } else {
            // Both branches yield an ArrayList, so the MutableList cast in addStoreToFavs holds.
            return ArrayList<StoreDetails>()
        }
    }

    /**
     * Gets the cached list of all stores.
     */
    override fun getAllStoresList(): Stores = allStoreList!!

    /**
     * Locally search stores by store name.
     */
    override fun searchLocally(searchQuery: String): Stores {
        val listStores = getAllStoresList().stores.filter{

            // Case-insensitive substring match in the default locale. Stores with a null name
            // never match. An empty query matches every named store.
            it.name?.lowercase(Locale.getDefault())?.contains(searchQuery.lowercase(Locale.getDefault()))
                ?: false
        }
        // Keeps start and count from the full list, not the filtered size.
        return Stores(getAllStoresList().start, getAllStoresList().count, listStores)
    }


    // PRIVATE FUNCTIONS

    /**
     * Sorts stores by distance.
     */
    private fun sortStoresByDistance(list: List<StoreDetails>): List<StoreDetails> {
        // Sorts the given list in place and returns the same instance. The list must be mutable at
        // runtime.
        Collections.sort(list) { store1: StoreDetails, store2: StoreDetails ->
            store1.distance.compareTo(store2.distance)
        }
        return list
    }

    /**
     * Sorts stores by store name.
     */
    private fun sortStoreByName(list: List<StoreDetails>): List<StoreDetails> {
        // Null names compare as empty strings, so they sort first. Example: null, "abbey",
        // "Birch".
        Collections.sort(list) { s1: StoreDetails, s2: StoreDetails ->
            s1.name.orEmpty().compareTo(s2.name.orEmpty(), ignoreCase = true)
        }
        return list
    }

    /**
     * Matches store against favourites cache by store ID.
     */
    private fun isFavourite(storeID: String): Boolean {
        // Reads and parses the preferences twice: once for the emptiness check and once for the
        // filter.
        return if (getFavouriteStores().isNotEmpty()) {
            val favouriteStores: List<StoreDetails> = getFavouriteStores()
            val storeList = favouriteStores.filter {
                it.id == storeID
            }
            storeList.isNotEmpty()
        } else false
    }

    /**
     * Calculating distance (in meters between two lat lng coordinates).
     */
    private fun distanceBetweenInMeters(
        origin: UserLocation?,
        destination: UserLocation?
    ): Float = if (origin != null && destination != null) {
        // In meters. Either endpoint being null gives 0 rather than the -1 default.
        distanceCalculator.getDistance(origin, destination)
    } else {
        0F
    }

    /**
     * Calculates distances for all stores.
     */
    private fun calculateDistances(
        origin: UserLocation?,
        storesList: List<StoreDetails>
    ): List<StoreDetails> {
        // Writes distance onto each store object in place. Stores without coordinates get -1. With
        // a null origin, every located store gets 0.
        storesList.forEach { destinationDetails ->
            var distance = DEFAULT_DISTANCE
            if (destinationDetails.latitude != null && destinationDetails.longitude != null) {
                distance = distanceBetweenInMeters(
                    origin,
                    UserLocation(
                        destinationDetails.latitude!!.toDouble(),
                        destinationDetails.longitude!!.toDouble()
                    )
                )
            }
            destinationDetails.distance = distance
        }
        return storesList
    }
}
