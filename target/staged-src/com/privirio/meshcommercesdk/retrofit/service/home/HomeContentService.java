package com.privirio.meshcommercesdk.retrofit.service.home;

import homecontent.HomeContent;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface HomeContentService {
    @GET("getContent/apps/{FASCIA}/{TARGET}/{COUNTRY_CODE}/{ENVIRONMENT}")
     Object getHomeContent(
            @Path(value = "FASCIA",encoded = true) String FASCIA,
            @Path(value = "TARGET") String TARGET,
            @Path(value = "COUNTRY_CODE") String COUNTRY_CODE,
            @Path(value = "ENVIRONMENT") String ENVIRONMENT,Continuation<? super Response<HomeContent>> cont);
}
