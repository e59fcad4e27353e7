package com.privirio.meshcommercesdk.retrofit.service.brandlist;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

import brand.BrandListResponse;

public interface BrandListService {

    @GET("brands")
    Call<BrandListResponse> getBrandList(@Query("channel") String strChannel);
}
