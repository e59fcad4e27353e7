/*
 * Suspending Retrofit call that fetches fallback home content from a path built from fascia,
 * target, environment, country code and a JSON file name.
 */
package com.privirio.meshcommercesdk.retrofit.service.home;

import homecontent.AmazonHomeContent;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface AmazonHomeContentService {

    /**
     * Path values bind by name, so the argument order need not match the URL, where ENVIRONMENT
     * comes before COUNTRY_CODE. Only FASCIA skips percent-encoding.
     */
    @GET("apps/{FASCIA}/{TARGET}/content/{ENVIRONMENT}/{COUNTRY_CODE}/{TARGET_JSON}")
     Object getFallBackHomeContent(
            @Path(value = "FASCIA",encoded = true) String FASCIA,
            @Path("TARGET") String TARGET,
            @Path("COUNTRY_CODE") String COUNTRY_CODE,
            @Path("ENVIRONMENT") String ENVIRONMENT,
            @Path(value = "TARGET_JSON") String TARGET_JSON,
            Continuation<? super Response<AmazonHomeContent>> cont);
}
