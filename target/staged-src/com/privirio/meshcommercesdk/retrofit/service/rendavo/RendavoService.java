package com.privirio.meshcommercesdk.retrofit.service.rendavo;

import rendavo.RendavoDecisionRequest;
import rendavo.RendavoEventRequest;
import rendavo.RendavoDecisionResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface RendavoService {
    @Headers("Accept: text/plain")
    @POST
    Call<RendavoDecisionResponse> getDecisionRequest(@Url String url, @Body RendavoDecisionRequest rendavoDecisionRequest);

    @Headers("Content-Type:application/json")
    @POST
    Call<RendavoDecisionResponse> sendRendavoEvent(@Url String url, @Body RendavoEventRequest rendavoEvent);
}
