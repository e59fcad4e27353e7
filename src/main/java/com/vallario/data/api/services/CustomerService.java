/*
 * Customer account calls under /stores/{storeName}/customers: profile create, read and update,
 * password reset, newsletter, stored payment cards, loyalty activation, Klarna in-store signup and
 * token, and Nike connect and disconnect. Each is a suspend-style Retrofit call, and most bind
 * customerId and storeName as path values plus a channel query. Several paths carry a fixed
 * expand=loyalty,nikeConnect query, and Retrofit appends the channel parameter after it.
 */
package com.vallario.data.api.services;

import com.vallario.domain.entities.customer.Customer;
import com.vallario.domain.entities.customer.KlarnaAuthorizationPayload;
import com.vallario.domain.entities.customer.KlarnaInstoreSignUpResponse;
import com.vallario.domain.entities.customer.KlarnaInstoreToken;
import com.vallario.domain.entities.customer.NewsLetterSubscriptionBody;
import com.vallario.domain.entities.customer.NikeConnectRequest;
import com.vallario.domain.entities.customer.NikeConnectResponse;
import com.vallario.domain.entities.customer.PaymentCards;
import com.vallario.domain.entities.customer.ResetPasswordRequest;
import com.vallario.domain.entities.customer.ResetPasswordResult;

import kotlin.coroutines.Continuation;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CustomerService {
    /**
     * Returns Response<Void>, so success can be judged only from the status code; there is no body
     * to read.
     */
    @POST("/stores/{storeName}/customers/{customerId}/activateLoyalty")
    Object activateLoyalty(@Path("customerId") String customerId, @Path("storeName") String storeName, @Query("channel") String channel, Continuation<? super Response<Void>> continuation);

    /**
     * The reply is parsed as a full Customer, with loyalty and nikeConnect expanded, not as a
     * Klarna-specific type.
     */
    @POST("/stores/{storeName}/customers/{customerId}/klarnaInStoreSignup?expand=loyalty,nikeConnect")
    Object authorizeKlarnaInstore(@Path("customerId") String customerId, @Path("storeName") String storeName, @Query("channel") String channel, @Body KlarnaAuthorizationPayload klarnaAuthorizationPayload, Continuation<? super Response<Customer>> continuation);

    /**
     * A new account is posted as a Customer body, and the reply comes back with the same expanded
     * sections.
     */
    @POST("/stores/{storeName}/customers?expand=loyalty,nikeConnect")
    Object createCustomer(@Path("storeName") String storeName, @Query("channel") String channel, @Body Customer customer, Continuation<? super Response<Customer>> continuation);

    /**
     * A DELETE whose reply is still parsed as PaymentCards rather than left empty.
     */
    @DELETE("/stores/{storeName}/customers/{customerId}/paymentcard/{storedCardId}")
    Object deleteStoredCard(@Path("customerId") String customerId, @Path("storedCardId") String storedCardId, @Path("storeName") String storeName, @Query("channel") String channel, Continuation<? super Response<PaymentCards>> continuation);

    @GET("/stores/{storeName}/customers/{customerId}/klarnaInStoreCode")
    Object getKlarnaInstoreToken(@Path("customerId") String customerId, @Path("storeName") String storeName, @Query("channel") String channel, Continuation<? super Response<KlarnaInstoreToken>> continuation);

    /**
     * displayAdyenCards is a String, not a boolean, so the caller controls the exact text sent.
     */
    @GET("/stores/{storeName}/customers/{customerId}/paymentcards")
    Object getStoredCards(@Path("customerId") String customerId, @Path("storeName") String storeName, @Query("channel") String channel, @Query("displayadyencards") String displayAdyenCards, Continuation<? super Response<PaymentCards>> continuation);

    @GET("/stores/{storeName}/customers/{customerId}?expand=loyalty,nikeConnect")
    Object getUserDetails(@Path("customerId") String customerId, @Path("storeName") String storeName, @Query("channel") String channel, Continuation<? super Response<Customer>> continuation);

    /**
     * The body comes first in the signature; parameter order does not change the URL, because each
     * value is bound by its annotation.
     */
    @POST("/stores/{storeName}/customers/{customerId}/nikeconnect")
    Object nikeConnect(@Body NikeConnectRequest nikeConnectRequest, @Path("customerId") String customerId, @Path("storeName") String storeName, @Query("channel") String channel, Continuation<? super Response<NikeConnectResponse>> continuation);

    /**
     * Disconnect uses DELETE and parses the same NikeConnectResponse type as the connect call.
     */
    @DELETE("/stores/{storeName}/customers/{customerId}/nikeDisconnect")
    Object nikeDisconnect(@Path("customerId") String customerId, @Path("storeName") String storeName, @Query("channel") String channel, Continuation<? super Response<NikeConnectResponse>> continuation);

    /**
     * Password reset needs no customerId, only the request body, the store and the channel.
     */
    @POST("/stores/{storeName}/customers/passwordreset")
    Object resetPassword(@Body ResetPasswordRequest resetPasswordRequest, @Path("storeName") String storeName, @Query("channel") String channel, Continuation<? super Response<ResetPasswordResult>> continuation);

    /**
     * A GET with no body; the POST that sends a KlarnaAuthorizationPayload is
     * authorizeKlarnaInstore.
     */
    @GET("/stores/{storeName}/customers/{customerId}/klarnaInStoreSignup")
    Object signupCustomerToKlarna(@Path("customerId") String customerId, @Path("storeName") String storeName, @Query("channel") String channel, Continuation<? super Response<KlarnaInstoreSignUpResponse>> continuation);

    /**
     * A store-level call with no customerId, and its Void response carries no body.
     */
    @POST("/stores/{storeName}/customers/newsletter")
    Object subscribeToNewsLetter(@Path("storeName") String storeName, @Query("channel") String channel, @Body NewsLetterSubscriptionBody newsLetterSubscriptionBody, Continuation<? super Response<Void>> continuation);

    /**
     * Sends the Customer body with PUT, and the reply carries the expanded loyalty and nikeConnect
     * sections.
     */
    @PUT("/stores/{storeName}/customers/{customerId}?expand=loyalty,nikeConnect")
    Object updateCustomerDetails(@Body Customer customer, @Path("customerId") String customerId, @Path("storeName") String storeName, @Query("channel") String channel, Continuation<? super Response<Customer>> continuation);
}
