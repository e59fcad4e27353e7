/*
 * Fetches the brand list for a channel; the relative path brands is resolved under the base URL's
 * path.
 */
package com.vallario.data.api.services;

import com.vallario.domain.entities.brands.BrandList;

import kotlin.coroutines.Continuation;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface BrandsListService {
    @GET("brands")
    Object getBrandsList(@Query("channel") String channel, Continuation<? super Response<BrandList>> continuation);
}
