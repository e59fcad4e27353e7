/*
 * Both calls hit the same localstock endpoint and differ only in how the place is given:
 * coordinates, or a town or postcode text.
 */
package com.vallario.data.api.services

import com.vallario.domain.entities.stockchecker.LocalStockData
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** Stock of one product (PLU) in the stores near a place. */
interface StockCheckerService {

    /**
     * Latitude and longitude go out as strings, so the caller chooses their formatting.
     */
    @GET("/stores/{storeName}/products/{plu}/localstock")
    suspend fun getLocalStoresByLocation(
        @Path("storeName") storeChain: String,
        @Path("plu") plu: String,
        @Query("latitude") latitude: String,
        @Query("longitude") longitude: String,
        @Query("limit") limit: Int,
        @Query("channel") channel: String
    ): Response<LocalStockData>

    /**
     * The postCode argument is sent under the `location` query name.
     */
    @GET("/stores/{storeName}/products/{plu}/localstock")
    suspend fun getLocalStoresByTownOrPostCode(
        @Path("storeName") storeChain: String,
        @Path("plu") plu: String,
        @Query("location") postCode: String,
        @Query("limit") limit: Int,
        @Query("channel") channel: String
    ): Response<LocalStockData>
}
