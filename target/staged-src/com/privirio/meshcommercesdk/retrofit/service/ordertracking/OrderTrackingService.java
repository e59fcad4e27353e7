package com.privirio.meshcommercesdk.retrofit.service.ordertracking;

import java.util.Map;

import order.model.Order2;
import order.model.OrderList;
import order.model.OrderTracking;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface OrderTrackingService {

    @GET("/stores/{storeName}/customers/{customerID}/orders?expand=trackingStatusV2")
    Call<OrderList> getReturningCustomerOrders(
            @Path("storeName") String storeName,
            @Path("customerID") String customerID,
            @Query("channel") String channel
    );

    //get orders delivered to a specific store
    @GET("/stores/{storeName}/customers/{customerID}/orders?expand=trackingStatusV2&readyToCollect=1")
    Call<OrderList> getReturningCustomerOrdersDeliveredToStore(
            @Path("storeName") String storeName,
            @Path("customerID") String customerID,
            @Query("storeLocationID") String storeLocationID,
            @Query("channel") String channelName
    );

    @GET("/stores/{storeName}/orders/{orderId}/restrictedTracking?expand=trackingStatusV2")
    Call<OrderTracking> getGuestOrderTracking(
            @Path("storeName") String storeName,
            @Path("orderId") String orderId,
            @QueryMap Map<String, String> queryParams
    );

    @GET("/stores/{storeName}/orders/{orderId}/restricted?expand=trackingStatusV2")
    Call<Order2> getGuestOrder(
            @Path("storeName") String storeName,
            @Path("orderId") String orderId,
            @QueryMap Map<String, String> queryParams
    );

    @GET("/stores/{storeName}/customers/{customerID}/orders/{orderID}?expand=trackingStatusV2")
    Call<Order2> getReturningCustomerOrderById(
            @Path("storeName") String storeName,
            @Path("customerID") String customerID,
            @Path("orderID") String orderID,
            @Query("channel") String channel
    );

    @GET("/stores/{storeName}/customers/{customerID}/orders/{orderID}?expand=trackingStatusV2")
    Call<Order2> getReturningCustomerOrderByIdWithTracking(
            @Path("storeName") String storeName,
            @Path("customerID") String customerID,
            @Path("orderID") String orderID,
            @Query("channel") String channel
    );

    @GET("/stores/{storeName}/customers/{customerID}/orders/{orderID}/tracking?expand=trackingStatusV2")
    Call<OrderTracking> getOrderTrackingForReturningCustomer(
            @Path("storeName") String storeName,
            @Path("customerID") String customerID,
            @Path("orderID") String orderID,
            @Query("channel") String channel
    );

    @GET("/stores/{storeName}/orderbyclientID/{clientID}?expand=trackingStatusV2")
    Call<Order2> getGuestOrderByClientID(
            @Path("storeName") String storeName,
            @Path("clientID") String clientID
    );


}
