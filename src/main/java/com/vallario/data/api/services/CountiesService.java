/*
 * Fetches the list of counties for a store; unlike most calls here, it sends no channel parameter.
 */
package com.vallario.data.api.services;

import com.vallario.domain.entities.counties.County;

import java.util.List;

import kotlin.coroutines.Continuation;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface CountiesService {
    @GET("/stores/{storeName}/counties")
    Object getAddressCounties(@Path("storeName") String storeName, Continuation<? super Response<List<County>>> continuation);
}
