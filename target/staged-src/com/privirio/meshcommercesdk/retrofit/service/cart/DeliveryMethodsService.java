package com.privirio.meshcommercesdk.retrofit.service.cart;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import cart.model.DeliveryMethodAvailability;

import delivery.DeliveryOptions;

import storelocation.StoreLocations;

public interface DeliveryMethodsService {

    @GET("/stores/{storeName}/carts/{cartId}/deliveryMethods/{deliveryMethodId}/deliveryAvailabilityCheck")
    Call<DeliveryMethodAvailability> checkDeliveryMethodAvailability(@Path("storeName") String storeName, @Path("cartId") String cartId,
                                                                     @Path("deliveryMethodId")String deliveryMethodId, @Query("channel") String strChannel,
                                                                     @Query("postcode") String postcode);

    @GET("/stores/{storeName}/carts/{cartId}/deliveryOptionsForProposedAddress")
    Call<DeliveryOptions> getDeliveryOptionsForPostCode(@Path("storeName") String storeName, @Path("cartId") String cartId,
                                                        @Query("deliverylocale") String locale, @Query("contract") String contract,
                                                        @Query("q") String postCode, @Query("channel") String strChannel);

    @GET("/stores/{storeName}/carts/{cartId}/deliveryOptionsForProposedAddress")
    Call<DeliveryOptions> getDeliveryOptionsForProposedAddress(@Path("storeName") String storeName, @Path("cartId") String cartId,
                                                               @Query("deliverylocale") String locale, @Query("contract") String contract, @Query("channel") String strChannel);

    @GET("/stores/{storeName}/carts/{cartId}/delivery/storelocations")
    Call<StoreLocations> getStoresForPostCode(@Path("storeName") String storeName, @Path("cartId") String cartId,
                                              @Query("query") String postCode, @Query("channel") String strChannel);
}
