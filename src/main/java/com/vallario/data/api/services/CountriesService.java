/*
 * Fetches billing and delivery country lists for a store and channel. The two calls differ only in
 * the path segment and both return CountryList, so callers choose the list by choosing the method.
 */
package com.vallario.data.api.services;

import com.vallario.domain.entities.billingcountries.CountryList;

import kotlin.coroutines.Continuation;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CountriesService {
    @GET("/stores/{storeName}/billingcountries")
    Object getBillingCountries(@Path("storeName") String storeName, @Query("channel") String channel, Continuation<? super Response<CountryList>> continuation);

    @GET("/stores/{storeName}/deliverycountries")
    Object getDeliveryCountries(@Path("storeName") String storeName, @Query("channel") String channel, Continuation<? super Response<CountryList>> continuation);
}
