/*
 * Sends a decision request carrying events, a shop account ID and a session ID to a caller-given
 * URL. Every request from the running process carries the same randomly generated session ID. The
 * call is queued asynchronously through a Retrofit service, and both its reply and any failure are
 * dropped.
 */
package app.logging;

import com.privirio.meshcommercesdk.retrofit.service.rendavo.RendavoService;

import java.util.List;
import java.util.UUID;

import rendavo.RendavoDecisionRequest;
import com.vallario.domain.entities.rendavo.RendavoResponse;
import rendavo.RendavoEvent2;
import app.network2.RetrofitFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends Rendavo decision requests.
 */
public class DecisionRequester {

    private static String sessionId;

    public static String getSessionId() {
        // Created on first use and kept in a static field, so the ID lasts until the process ends.
        if(sessionId == null) {
            sessionId = UUID.randomUUID().toString();
        }

        return sessionId;
    }

    public static void sendDecisionRequest(List<RendavoEvent2> events, String shopId, String url) {
        // A null or empty shop ID sends nothing.
        if(shopId != null && !shopId.equals("")) {
            RendavoDecisionRequest request = new RendavoDecisionRequest();
            request.setSessionId(getSessionId());
            request.setAccountId(shopId);
            request.setEvents(events);
            RendavoService service = RetrofitFactory.createDefaultService(RendavoService.class);
            service.getDecisionRequest(url, request).enqueue(new Callback<RendavoResponse>() {
                @Override
                public void onResponse(Call<RendavoResponse> call, Response<RendavoResponse> response) {

                }

                @Override
                public void onFailure(Call<RendavoResponse> call, Throwable t) {

                }
            });
        }
    }
}
