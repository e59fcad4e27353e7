/*
 * Fetches fallback home content from a path built from five segments. Only FASCIA is inserted
 * unencoded, so any slashes in it add path levels. The path has no leading slash, so it resolves
 * under the base URL's path.
 */
package com.vallario.data.api.services;

import com.vallario.domain.entities.home.AmazonHomeContent;

import kotlin.coroutines.Continuation;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface AmazonHomeContentService {
    @GET("apps/{FASCIA}/{TARGET}/content/{ENVIRONMENT}/{COUNTRY_CODE}/{TARGET_JSON}")
    Object getFallBackHomeContent(@Path(value = "FASCIA", encoded = true) String fascia, @Path("TARGET") String target, @Path("COUNTRY_CODE") String countryCode, @Path("ENVIRONMENT") String environment, @Path("TARGET_JSON") String targetJson, Continuation<? super Response<AmazonHomeContent>> continuation);
}
