/*
 * Fetches a media item by version and datasource id and adds each map entry as a query parameter.
 * Because of encoded = true, the caller must URL-encode the keys and values.
 */
package com.vallario.data.api.services;

import com.vallario.domain.entities.caldetor.Caldetor;

import java.util.Map;

import kotlin.coroutines.Continuation;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface CaldetorService {
    @GET("/{version}/media/{datasource_id}")
    Object getCaldetorMedia(@Path("version") String version, @Path("datasource_id") String datasourceId, @QueryMap(encoded = true) Map<String, String> map, Continuation<? super Response<Caldetor>> continuation);
}
