/*
 * Fetches one inspiration page or an inspiration collection for a store, with extra query
 * parameters taken from a HashMap. Each entry becomes one query parameter and is percent-encoded,
 * because encoded is not set. Retrofit throws while building the request if a key or value is
 * null.
 */
package com.vallario.data.api.services;

import com.vallario.domain.entities.getthelook.GetTheLookParent;
import com.vallario.domain.entities.getthelook.Inspiration;

import java.util.HashMap;

import kotlin.coroutines.Continuation;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface GetTheLookService {
    @GET("/stores/{storeName}/inspirations/{pageID}")
    Object getInspiration(@Path("storeName") String storeName, @Path("pageID") String pageId, @QueryMap HashMap<String, String> hashMap, Continuation<? super Response<Inspiration>> continuation);

    @GET("/stores/{storeName}/inspirationcollections/{pageID}")
    Object getInspirationCollection(@Path("storeName") String storeName, @Path("pageID") String pageId, @QueryMap HashMap<String, String> hashMap, Continuation<? super Response<GetTheLookParent>> continuation);
}
