package com.privirio.meshcommercesdk.retrofit.service.address;

import app.data.model.CustomerAddress;
import app.data.model.AddressDetails;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface AddressService {

    @GET("/stores/{storeName}/addresses/lookup")
    Call<List<CustomerAddress>> getAddressesByPostcode(@Path("storeName") String storeName, @Query("postcode") String postcode, @Query("channel") String strChannel);

    @GET("/stores/{storeName}/addresses/lookup/predict")
    Call<List<AddressDetails>> getPredictiveAddressesByQuery(@Path("storeName") String storeName, @Query("channel") String strChannel, @Query("locale") String locale,
                                                             @Query("query") String query, @Query(value = "lastId", encoded = true) String lastId);

    @GET("/stores/{storeName}/addresses/lookup/predict")
    Call<List<AddressDetails>> retrievePredictiveAddressById(@Path("storeName") String storeName, @Query("channel") String strChannel, @Query("locale") String locale, @Query(value = "retrieve", encoded = true) String id);
}
