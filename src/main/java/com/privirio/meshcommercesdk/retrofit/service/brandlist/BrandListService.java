/*
 * Retrofit endpoint for the brand list. Its path has no leading slash, so it resolves relative to
 * the base URL's path.
 */
package com.privirio.meshcommercesdk.retrofit.service.brandlist;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

import com.vallario.domain.entities.brands.BrandList;

public interface BrandListService {

    @GET("brands")
    Call<BrandList> getBrandList(@Query("channel") String strChannel);
}
