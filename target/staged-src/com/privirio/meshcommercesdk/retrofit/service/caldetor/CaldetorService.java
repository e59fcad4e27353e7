package com.privirio.meshcommercesdk.retrofit.service.caldetor;

import app.inspiration.model.InspirationEnvelope;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface CaldetorService {
    @GET("/{version}/media/{datasource_id}")
    Call<InspirationEnvelope> getCaldetorMedia(
            @Path("version") String version,
            @Path("datasource_id") String datasource_id,
            @QueryMap(encoded = true) Map<String,String> args
    );
}
