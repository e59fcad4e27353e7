package app.rendavo;

import com.privirio.meshcommercesdk.retrofit.service.rendavo.RendavoService;

import app.callback.ResultCallback;
import app.nortabex.CampaignSource;
import app.logging.DecisionRequester;
import app.logging.NetworkStatus2;
import app.network2.RetrofitFactory;
import app.tracking.EventType;
import app.tracking.RendavoDecisionResponse;
import app.tracking.RendavoEvent3;
import app.tracking.RendavoEventRequest;
import app.tracking.PageGroup;
import app.tracking.PageType;
import app.tracking.ProductFilter2;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RendavoEventSender implements CampaignSource {

    private String accountId;
    private String siteId;
    private String userAgent;
    private static RendavoEventSender instance;
    private static RendavoService rendavoService;
    private static String pageUrl = "";

    private RendavoEventSender(String pageUrl, String accountId, String siteId, String userAgent) {
        RendavoEventSender.pageUrl = pageUrl;
        this.accountId = accountId;
        this.siteId = siteId;
        this.userAgent = userAgent;
    }

    public static RendavoEventSender getInstance(String pageUrl, String accountId, String siteId, String userAgent) {
        if (instance == null) {
            instance = new RendavoEventSender(pageUrl, accountId, siteId, userAgent);
            rendavoService = RetrofitFactory.createDefaultService(RendavoService.class);
        }
        return instance;
    }

    @Override
    public void fetchAll(NetworkStatus2 networkStatus, List<RendavoEvent3> events, String pageUrl) {
        RendavoEventRequest rendavoEventRequest = new RendavoEventRequest(DecisionRequester.getSessionId(), events, pageUrl);
        Call<RendavoDecisionResponse> call = rendavoService.sendRendavoEvent(accountId, rendavoEventRequest);
        call.enqueue(new Callback<RendavoDecisionResponse>() {
            @Override
            public void onResponse(Call<RendavoDecisionResponse> call, Response<RendavoDecisionResponse> response) {
            }

            @Override
            public void onFailure(Call<RendavoDecisionResponse> call, Throwable t) {
            }
        });
    }

    @Override
    public void fetchByKey(NetworkStatus2 networkStatus, String productId, ResultCallback<RendavoDecisionResponse> callback, String originUrl) {
        List<RendavoEvent3> events = new ArrayList<>();
        List<ProductFilter2> productFilters = new ArrayList<>();
        productFilters.add(new ProductFilter2(productId));

        RendavoEvent3 productDetailViewEvent = new RendavoEvent3.RendavoEventBuilder()
                .eventType(EventType.ProductDetailView)
                .products(productFilters)
                .build();
        events.add(productDetailViewEvent);


        RendavoEvent3 pageViewEvent = new RendavoEvent3.RendavoEventBuilder()
                .eventType(EventType.PageView)
                .pageType(PageType.PDP)
                .pageGroup(PageGroup.PDP)
                .build();
        events.add(pageViewEvent);

        RendavoEvent3 decisionRequestEvent = new RendavoEvent3.RendavoEventBuilder()
                .includeReporting(false)
                .eventType(EventType.DecisionRequest)
                .requestId("0001")
                .build();
        events.add(decisionRequestEvent);

        RendavoEvent3 userAgentEvent = new RendavoEvent3.RendavoEventBuilder()
                .eventType(EventType.UserAgent)
                .userAgent(userAgent)
                .build();
        events.add(userAgentEvent);

        RendavoEventRequest rendavoEventRequest = new RendavoEventRequest(DecisionRequester.getSessionId(), events, pageUrl);
        Call<RendavoDecisionResponse> call = rendavoService.sendRendavoEvent(accountId, rendavoEventRequest);
        call.enqueue(new Callback<RendavoDecisionResponse>() {
            @Override
            public void onResponse(Call<RendavoDecisionResponse> call, Response<RendavoDecisionResponse> response) {
                if(response.isSuccessful())
                    callback.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<RendavoDecisionResponse> call, Throwable t) {
            }
        });

    }

    @Override
    public void fetchForUser(NetworkStatus2 networkStatus, ResultCallback<RendavoDecisionResponse> callback, String originUrl) {
        List<RendavoEvent3> events = new ArrayList<>();

        RendavoEvent3 decisionRequestEvent = new RendavoEvent3.RendavoEventBuilder()
                .eventType(EventType.DecisionRequest)
                .requestId("0001")
                .includeReporting(false)
                .build();
        events.add(decisionRequestEvent);

        RendavoEvent3 pageViewEvent = new RendavoEvent3.RendavoEventBuilder()
                .eventType(EventType.PageView)
                .pageType(PageType.basket)
                .pageGroup(PageGroup.basket)
                .build();
        events.add(pageViewEvent);

        RendavoEvent3 userAgentEvent = new RendavoEvent3.RendavoEventBuilder()
                .eventType(EventType.UserAgent)
                .userAgent(userAgent)
                .build();
        events.add(userAgentEvent);

        RendavoEventRequest rendavoEventRequest = new RendavoEventRequest(DecisionRequester.getSessionId(), events, pageUrl);
        Call<RendavoDecisionResponse> call = rendavoService.sendRendavoEvent(accountId, rendavoEventRequest);
        Callback<RendavoDecisionResponse> requestCallback = new Callback<RendavoDecisionResponse>() {
            @Override
            public void onResponse(Call<RendavoDecisionResponse> call, Response<RendavoDecisionResponse> response) {
                if (response.isSuccessful())
                    callback.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<RendavoDecisionResponse> call, Throwable t) {
            }
        };
        call.enqueue(requestCallback);
    }

}
