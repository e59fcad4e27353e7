package com.privirio.meshcommercesdk.retrofit.service.address;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

import app.model.named.AddressCounty;

public interface CountiesService {

    @GET("/stores/{storeName}/counties")
    Call<List<AddressCounty>> getAddressCounties(@Path("storeName") String storeName);

}
