/*
 * Address lookups under a store: an exact lookup by postcode, and a predictive lookup by free text
 * or by an earlier result id. The trailing Continuation makes each one a suspend function
 * returning a Response to Kotlin callers.
 */
package com.vallario.data.api.services;

import com.vallario.domain.entities.customer.Address;
import com.vallario.domain.entities.customer.PredictAddress;

import java.util.List;

import kotlin.coroutines.Continuation;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface AddressService {
    @GET("/stores/{storeName}/addresses/lookup")
    Object getAddressesByPostcode(@Path("storeName") String store, @Query("postcode") String postcode, @Query("channel") String channel, Continuation<? super Response<List<Address>>> $completion);

    /**
     * With encoded = true the id is sent as given, without percent-encoding, so the caller must
     * pass a URL-safe value.
     */
    @GET("/stores/{storeName}/addresses/lookup/predict")
    Object getPredictiveAddressById(@Path("storeName") String store, @Query("channel") String channel, @Query("locale") String locale, @Query(value = "retrieve", encoded = true) String id, Continuation<? super Response<List<PredictAddress>>> $completion);

    /**
     * Shares its path with the retrieve call, and the query keys present set the behaviour; lastId
     * is also sent without encoding.
     */
    @GET("/stores/{storeName}/addresses/lookup/predict")
    Object getPredictiveAddressesByQuery(@Path("storeName") String store, @Query("channel") String channel, @Query("locale") String locale, @Query("query") String postcode, @Query(value = "lastId", encoded = true) String lastId, Continuation<? super Response<List<PredictAddress>>> $completion);
}
