package com.privirio.meshcommercesdk.retrofit.service.billingcountries;

import app.data.model.CountryResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface BillingCountriesService {


    @GET("/stores/{storeName}/billingcountries")
    Call<CountryResponse> getBillingCountries(@Path("storeName") String storeName, @Query("channel") String strChannel);

    @GET("/stores/{storeName}/deliverycountries")
    Call<CountryResponse> getDeliveryCountries(@Path("storeName") String storeName, @Query("channel") String strChannel);
}
