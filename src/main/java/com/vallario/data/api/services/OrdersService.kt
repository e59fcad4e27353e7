/*
 * Declares the Retrofit calls for reading orders and their tracking status, all GETs that return
 * the raw Response and ask for trackingStatusV2 through a fixed expand parameter. Guest calls use
 * the restricted paths and take a free query map, while customer calls are addressed by customer
 * id and pass the channel as a query parameter.
 */
package com.vallario.data.api.services

import com.vallario.domain.entities.order.Order
import com.vallario.domain.entities.order.Orders
import com.vallario.domain.entities.order.TrackingStatus
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/** Mesh commerce orders and order tracking (endpoints as in the SDK's OrderTrackingService). */
interface OrdersService {

    /**
     * The map's entries are added as further query parameters next to the fixed expand one; an
     * empty map sends only expand.
     */
    @GET("/stores/{storeName}/orders/{orderId}/restricted?expand=trackingStatusV2")
    suspend fun getGuestOrder(
        @Path("storeName") storeName: String,
        @Path("orderId") orderId: String,
        @QueryMap query: Map<String, String>
    ): Response<Order>

    @GET("/stores/{storeName}/orders/{orderId}/restrictedTracking?expand=trackingStatusV2")
    suspend fun getGuestOrderTrackingStatus(
        @Path("storeName") storeName: String,
        @Path("orderId") orderId: String,
        @QueryMap query: Map<String, String>
    ): Response<TrackingStatus>

    @GET("/stores/{storeName}/customers/{customerId}/orders/{orderId}?expand=trackingStatusV2")
    suspend fun getOrderById(
        @Path("storeName") storeName: String,
        @Path("customerId") customerId: String,
        @Path("orderId") orderId: String,
        @Query("channel") channel: String
    ): Response<Order>

    /**
     * Same order path plus /tracking, read into a TrackingStatus instead of a full Order.
     */
    @GET("/stores/{storeName}/customers/{customerId}/orders/{orderId}/tracking?expand=trackingStatusV2")
    suspend fun getOrderTrackingStatus(
        @Path("storeName") storeName: String,
        @Path("customerId") customerId: String,
        @Path("orderId") orderId: String,
        @Query("channel") channel: String
    ): Response<TrackingStatus>

    @GET("/stores/{storeName}/customers/{customerId}/orders?expand=trackingStatusV2")
    suspend fun getOrders(
        @Path("storeName") storeName: String,
        @Path("customerId") customerId: String,
        @Query("channel") channel: String
    ): Response<Orders>

    /** Orders of the customer that are ready to collect at one store. */
    @GET("/stores/{storeName}/customers/{customerId}/orders?expand=trackingStatusV2&readyToCollect=1")
    suspend fun getOrdersDeliveredToStore(
        @Path("storeName") storeName: String,
        @Path("customerId") customerId: String,
        @Query("storeLocationID") storeId: String,
        @Query("channel") channel: String
    ): Response<Orders>
}
