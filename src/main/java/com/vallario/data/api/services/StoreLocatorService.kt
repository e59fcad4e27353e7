/*
 * Every call carries the chain name as the first path segment. Callers put any extra options in
 * the query map, and Retrofit sends each entry as a query parameter.
 */
package com.vallario.data.api.services

import com.vallario.domain.entities.store.StoreDetails
import com.vallario.domain.entities.store.Stores
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.QueryMap

/** Mesh commerce store locations: list, search, detail by id and by client id. */
interface StoreLocatorService {

    /**
     * Shares its exact path with getStoresBySearch; the two differ only in what the caller puts in
     * the map.
     */
    @GET("/stores/{storeName}/storelocations")
    suspend fun getAllStores(
        @Path("storeName") storeName: String,
        @QueryMap queryParams: Map<String, String>
    ): Response<Stores>

    /** [queryParams] holds the search text under `query`. */
    @GET("/stores/{storeName}/storelocations")
    suspend fun getStoresBySearch(
        @Path("storeName") storeName: String,
        @QueryMap queryParams: Map<String, String>
    ): Response<Stores>

    /**
     * Looks up a single location by the id used in the storelocations path.
     */
    @GET("/stores/{storeName}/storelocations/{storeId}")
    suspend fun getStoreDetails(
        @Path("storeName") storeName: String,
        @Path("storeId") storeId: String,
        @QueryMap queryParams: Map<String, String>
    ): Response<StoreDetails>

    /**
     * Uses a separate path segment for lookup by client id; the fields map is sent as plain query
     * parameters.
     */
    @GET("/stores/{storeName}/storelocationsbyclientID/{clientId}")
    suspend fun getStoreDetailsByClientID(
        @Path("storeName") storeName: String,
        @Path("clientId") clientId: String,
        @QueryMap fields: Map<String, String>
    ): Response<StoreDetails>
}
