/*
 * Builds batches of Rendavo events and posts them through one Retrofit service held by a lazily
 * created singleton. getInstance is the only way to get an instance, and its first call also
 * creates the shared service that every fetch method uses. fetchByKey and fetchForUser each build
 * a fixed list of events, wrap it with the current session id and the stored page URL, enqueue the
 * call, and map the asynchronous outcome onto a ResultCallback. fetchAll instead sends events and
 * a page URL that the caller supplies.
 */
package app.rendavo;

import com.privirio.meshcommercesdk.retrofit.service.rendavo.RendavoService;

import app.callback.ResultCallback;
import app.nortabex.CampaignSource;
import app.logging.DecisionRequester;
import app.logging.NetworkStatus2;
import app.network2.RetrofitFactory;
import com.vallario.domain.entities.rendavo.RendavoEventType;
import com.vallario.domain.entities.rendavo.RendavoResponse;
import app.rendavo.RendavoEvent3;
import rendavo.RendavoEventRequest;
import app.rendavo.PageGroup;
import com.vallario.domain.entities.rendavo.RendavoPageType;
import com.vallario.domain.entities.rendavo.RendavoProduct;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RendavoEventSender implements CampaignSource {

    private String accountId;
    private String siteId;
    private String userAgent;
    /**
     * Shared singleton; together with the service below it is created only on the first
     * getInstance call.
     */
    private static RendavoEventSender instance;
    private static RendavoService rendavoService;
    /**
     * Static rather than per-instance, so the constructor's argument is what fetchByKey and
     * fetchForUser send as the page URL.
     */
    private static String pageUrl = "";

    private RendavoEventSender(String pageUrl, String accountId, String siteId, String userAgent) {
        RendavoEventSender.pageUrl = pageUrl;
        this.accountId = accountId;
        this.siteId = siteId;
        this.userAgent = userAgent;
    }

    /**
     * Only the first call uses its arguments; every later call returns the same instance
     * unchanged, even if it passes a different page URL, account or user agent.
     */
    public static RendavoEventSender getInstance(String pageUrl, String accountId, String siteId, String userAgent) {
        if (instance == null) {
            instance = new RendavoEventSender(pageUrl, accountId, siteId, userAgent);
            // Created in the same branch as the instance, so the service is set whenever an
            // instance exists.
            rendavoService = RetrofitFactory.createDefaultService(RendavoService.class);
        }
        return instance;
    }

    /**
     * Sends the caller's events under the current session, using the pageUrl argument here rather
     * than the stored static one.
     */
    @Override
    public void fetchAll(NetworkStatus2 networkStatus, List<RendavoEvent3> events, String pageUrl) {
        RendavoEventRequest rendavoEventRequest = new RendavoEventRequest(DecisionRequester.getSessionId(), events, pageUrl);
        Call<RendavoResponse> call = rendavoService.sendRendavoEvent(accountId, rendavoEventRequest);
        call.enqueue(new Callback<RendavoResponse>() {
            @Override
            public void onResponse(Call<RendavoResponse> call, Response<RendavoResponse> response) {
            }

            @Override
            public void onFailure(Call<RendavoResponse> call, Throwable t) {
            }
        });
    }

    /**
     * Requests decisions for one product page: a product detail view for productId, a PDP page
     * view, a decision request and the user agent, sent in that order.
     */
    @Override
    public void fetchByKey(NetworkStatus2 networkStatus, String productId, ResultCallback<RendavoResponse> callback, String originUrl) {
        List<RendavoEvent3> events = new ArrayList<>();
        List<RendavoProduct> productFilters = new ArrayList<>();
        // The single product entry carries the id the caller asked about; an empty or null
        // productId is passed on as it is.
        productFilters.add(new RendavoProduct(productId));

        RendavoEvent3 productDetailViewEvent = new RendavoEvent3.RendavoEventBuilder()
                .eventType(RendavoEventType.ProductDetailView)
                .products(productFilters)
                .build();
        events.add(productDetailViewEvent);


        RendavoEvent3 pageViewEvent = new RendavoEvent3.RendavoEventBuilder()
                .eventType(RendavoEventType.PageView)
                .pageType(RendavoPageType.PDP)
                .pageGroup(PageGroup.PDP)
                .build();
        events.add(pageViewEvent);

        RendavoEvent3 decisionRequestEvent = new RendavoEvent3.RendavoEventBuilder()
                .includeReporting(false)
                .eventType(RendavoEventType.DecisionRequest)
                .requestId("0001")
                .build();
        events.add(decisionRequestEvent);

        RendavoEvent3 userAgentEvent = new RendavoEvent3.RendavoEventBuilder()
                .eventType(RendavoEventType.UserAgent)
                .userAgent(userAgent)
                .build();
        events.add(userAgentEvent);

        // The session id is read at send time, so each call picks up whatever session
        // DecisionRequester holds at that moment.
        RendavoEventRequest rendavoEventRequest = new RendavoEventRequest(DecisionRequester.getSessionId(), events, pageUrl);
        Call<RendavoResponse> call = rendavoService.sendRendavoEvent(accountId, rendavoEventRequest);
        // enqueue returns at once, and the callback is told of the result later from Retrofit's
        // callback.
        call.enqueue(new Callback<RendavoResponse>() {
            @Override
            public void onResponse(Call<RendavoResponse> call, Response<RendavoResponse> response) {
                // Retrofit counts only HTTP 200–299 as successful; any other status reaches
                // onError with that status, for example 404.
                if(response.isSuccessful())
                    callback.onSuccess(response.body());
                else
                    callback.onError(response.code());
            }

            @Override
            public void onFailure(Call<RendavoResponse> call, Throwable t) {
                // A transport failure such as no connection or a timeout has no HTTP status, so it
                // is reported as code 1, which cannot be confused with a real HTTP status.
                callback.onError(1);
            }
        });

    }

    /**
     * Requests basket-page decisions: the decision request comes first here, then a basket page
     * view and the user agent, with no product event.
     */
    @Override
    public void fetchForUser(NetworkStatus2 networkStatus, ResultCallback<RendavoResponse> callback, String originUrl) {
        List<RendavoEvent3> events = new ArrayList<>();

        RendavoEvent3 decisionRequestEvent = new RendavoEvent3.RendavoEventBuilder()
                .eventType(RendavoEventType.DecisionRequest)
                .requestId("0001")
                .includeReporting(false)
                .build();
        events.add(decisionRequestEvent);

        RendavoEvent3 pageViewEvent = new RendavoEvent3.RendavoEventBuilder()
                .eventType(RendavoEventType.PageView)
                .pageType(RendavoPageType.basket)
                .pageGroup(PageGroup.basket)
                .build();
        events.add(pageViewEvent);

        RendavoEvent3 userAgentEvent = new RendavoEvent3.RendavoEventBuilder()
                .eventType(RendavoEventType.UserAgent)
                .userAgent(userAgent)
                .build();
        events.add(userAgentEvent);

        RendavoEventRequest rendavoEventRequest = new RendavoEventRequest(DecisionRequester.getSessionId(), events, pageUrl);
        Call<RendavoResponse> call = rendavoService.sendRendavoEvent(accountId, rendavoEventRequest);
        // The callback is held in a variable before being enqueued, but it maps results the same
        // way as in fetchByKey: the body on a 2xx response, the status code otherwise, and 1 on a
        // transport failure.
        Callback<RendavoResponse> requestCallback = new Callback<RendavoResponse>() {
            @Override
            public void onResponse(Call<RendavoResponse> call, Response<RendavoResponse> response) {
                if (response.isSuccessful())
                    callback.onSuccess(response.body());
                else
                    callback.onError(response.code());
            }

            @Override
            public void onFailure(Call<RendavoResponse> call, Throwable t) {
                callback.onError(1);
            }
        };
        call.enqueue(requestCallback);
    }

}
