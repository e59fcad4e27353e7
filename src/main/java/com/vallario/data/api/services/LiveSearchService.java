/*
 * Live search puts the query text in a URL path segment. Encoding is on by default, so slashes and
 * spaces are escaped rather than splitting the path.
 */
package com.vallario.data.api.services;

import com.vallario.domain.entities.livesearch.LiveSearchResult;

import kotlin.coroutines.Continuation;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface LiveSearchService {
    @GET("/{storeName}/{query}")
    Object getLiveSearch(@Path("storeName") String storeName, @Path("query") String query, Continuation<? super Response<LiveSearchResult>> continuation);
}
