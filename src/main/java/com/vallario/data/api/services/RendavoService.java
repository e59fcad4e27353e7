/*
 * Posts JSON payloads to full URLs the caller passes via @Url, so the base URL applies only when
 * that URL is relative. Both calls parse the reply as RendavoResponse.
 */
package com.vallario.data.api.services;

import com.vallario.domain.entities.rendavo.RendavoRequest;
import com.vallario.domain.entities.rendavo.RendavoRequestPayload;
import com.vallario.domain.entities.rendavo.RendavoResponse;

import kotlin.coroutines.Continuation;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface RendavoService {
    @Headers({"Content-Type:application/json"})
    @POST
    Object sendRendavoEvent(@Url String url, @Body RendavoRequestPayload rendavoRequestPayload, Continuation<? super Response<RendavoResponse>> continuation);

    /**
     * Asks for text/plain but still parses the reply into a RendavoResponse through the configured
     * converter.
     */
    @Headers({"Accept: text/plain"})
    @POST
    Object getDecisionRequest(@Url String url, @Body RendavoRequest rendavoRequest, Continuation<? super Response<RendavoResponse>> continuation);
}
