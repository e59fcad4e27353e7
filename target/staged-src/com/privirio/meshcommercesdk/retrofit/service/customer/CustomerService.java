package com.privirio.meshcommercesdk.retrofit.service.customer;

import app.data.model.CardCollection;
import app.data.model.CartRequest;
import app.data.model.CartResponse;
import app.data.model.Customer2;
import com.vallario.domain.entities.customer.KlarnaInstoreToken;
import com.vallario.domain.entities.customer.NikeConnectRequest;
import app.data.model.NikeConnectResponse2;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CustomerService {

    @GET("/stores/{storeName}/customers/{customerId}?expand=loyalty,nikeConnect")
    Call<Customer2> getUserDetails(@Path("customerId") String customerId,
                                  @Path("storeName") String storeName,
                                  @Query("channel") String channel
                                 );


    @PUT("/stores/{storeName}/customers/{customerId}?expand=loyalty,nikeConnect")
    Call<Customer2> updateCustomerDetails(@Body Customer2 customer,
                                         @Path("customerId") String customerId,
                                         @Path("storeName") String storeName,
                                         @Query("channel") String channel
                     );


    @GET("/stores/{storeName}/customers/{customerId}/klarnaInStoreCode")
    Call<KlarnaInstoreToken> getKlarnaInstoreToken(@Path("customerId") String customerId,
                                                   @Path("storeName") String storeName,
                                                   @Query("channel") String channel
                     );


    @POST("/stores/{storeName}/customers/{customerId}/klarnaInStoreSignup?expand=loyalty,nikeConnect")
    Call<Customer2> authorizeKlarnaInstore(@Path("customerId") String customerId,
                        @Path("storeName") String storeName,
                        @Query("channel") String channel,
                        @Body CartRequest body);


    @POST("/stores/{storeName}/customers/{customerId}/activateLoyalty")
    Call<Void> activateLoyalty(@Path("customerId") String customerId, @Path("storeName") String storeName, @Query("channel") String channel);


    @GET("/stores/{storeName}/customers/{customerId}/paymentcards")
    Call<CardCollection> getStoredCards(@Path("customerId") String customerId, @Path("storeName") String storeName, @Query("channel") String channel,
                                        @Query("displayadyencards") String displayadyencards
                                        );


    @DELETE("/stores/{storeName}/customers/{customerId}/paymentcard/{storedCardId}")
    Call<CardCollection> deleteStoredCard(@Path("customerId") String customerId, @Path("storedCardId") String storedCardId, @Path("storeName") String storeName, @Query("channel") String channel);

    @GET("/stores/{storeName}/customers/{customerId}/klarnaInStoreSignup")
    Call<CartResponse> signupCustomerToKlarna(@Path("customerId") String customerId, @Path("storeName") String storeName, @Query("channel") String channel);

    @POST("/stores/{storeName}/customers/{customerId}/nikeconnect")
    Call<NikeConnectResponse2> nikeConnect(@Body NikeConnectRequest body, @Path("customerId") String customerId, @Path("storeName") String storeName, @Query("channel") String channel);

    @DELETE("/stores/{storeName}/customers/{customerId}/nikeDisconnect")
    Call<NikeConnectResponse2> nikeDisconnect(@Path("customerId") String customerId, @Path("storeName") String storeName, @Query("channel") String channel);
}
