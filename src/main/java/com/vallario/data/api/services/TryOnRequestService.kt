package com.vallario.data.api.services

import com.vallario.domain.entities.tryonrequest.TryOnRequests
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** In-store try-on requests (a size brought to the fitting room). */
interface TryOnRequestService {

    /** [body] carries fossku, userID and storeLocationID; answers the user's try-on requests. */
    @POST("/stores/{storeName}/products/{sku}/tryonRequests")
    suspend fun addTryonRequest(
        @Path("storeName") storeName: String,
        @Path("sku") sku: String?,
        @Body body: Map<String, String?>
    ): Response<TryOnRequests>

    /**
     * The [customerUuid] is sent under `userID`, and only requests for that store location are
     * asked for.
     */
    @GET("/stores/{storeName}/tryonRequests")
    suspend fun getTryonRequests(
        @Path("storeName") storeName: String,
        @Query("storeLocationID") storeLocationId: String,
        @Query("userID") customerUuid: String
    ): Response<TryOnRequests>
}
