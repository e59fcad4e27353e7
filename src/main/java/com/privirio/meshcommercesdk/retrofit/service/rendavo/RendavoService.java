/*
 * Declares Retrofit POST calls whose full target URL is passed with each call, one sending a
 * decision request and one sending an event, both returning RendavoResponse.
 */
package com.privirio.meshcommercesdk.retrofit.service.rendavo;

import rendavo.RendavoDecisionRequest;
import rendavo.RendavoEventRequest;
import com.vallario.domain.entities.rendavo.RendavoResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface RendavoService {
    @Headers("Accept: text/plain")
    @POST
    Call<RendavoResponse> getDecisionRequest(@Url String url, @Body RendavoDecisionRequest rendavoDecisionRequest);

    /**
     * Content-Type is fixed to JSON here, whereas the decision call sets only Accept.
     */
    @Headers("Content-Type:application/json")
    @POST
    Call<RendavoResponse> sendRendavoEvent(@Url String url, @Body RendavoEventRequest rendavoEvent);
}
