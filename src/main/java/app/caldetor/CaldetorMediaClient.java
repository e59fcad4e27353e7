/*
 * Fetches media envelopes from the Caldetor service through one lazily created client: either a
 * general set with limit 4 or a product-filtered set with limit 10. getInstance must run first,
 * because it builds the static Retrofit service that both load methods call. setAccountId stores
 * the account value, which each load reads when it builds its call. Each load fills a query map,
 * enqueues the call asynchronously and reports through the given ResultCallback. The parsed body
 * goes to onSuccess, and an integer code goes to onError.
 */
package app.caldetor;

import com.privirio.meshcommercesdk.retrofit.service.caldetor.CaldetorService;

import app.logging.NetworkStatus2;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import app.callback.ResultCallback;

import app.network2.RetrofitFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.inspiration.model.InspirationEnvelope;

import config.AppConfig;

/**
 * Loads Caldetor media for the configured account.
 */
public class CaldetorMediaClient {

    /**
     * Created on the first getInstance call and reused afterwards; the private constructor leaves
     * getInstance as the only way to obtain it.
     */
    private static CaldetorMediaClient instance;

    /**
     * Static and created together with the instance, so it exists only after getInstance has run.
     */
    private static CaldetorService service;
    /**
     * Shared by all callers and read when each call is built, so a new value affects only requests
     * built afterwards, and a value never set stays null.
     */
    private static String accountId;
    private AppConfig configStore = AppConfig.getInstance();

    private CaldetorMediaClient() {

    }

    // 1 for network failures, 2 for anything else
    private int toErrorCode(Throwable throwable) {
        // HTTP status codes forwarded to onError from onResponse are three-digit, so 1 and 2 stay
        // distinguishable from them on the same error channel.
        return (throwable instanceof IOException) ? 1 : 2;
    }

    public static CaldetorMediaClient getInstance() {
        if (instance == null) {
            instance = new CaldetorMediaClient();
            // The base URL is read from system properties only here, on first use, with the
            // Caldetor-specific property winning over the general one; later property changes do
            // not reach the existing service.
            service = RetrofitFactory.createService(CaldetorService.class, System.getProperty(
                    "vallario.caldetorBaseUrl", System.getProperty("vallario.baseUrl")));

        }

        return instance;
    }

    public static void setAccountId(String accountId) {
        CaldetorMediaClient.accountId = accountId;
    }

    public void loadMedia(NetworkStatus2 networkStatus, final ResultCallback<InspirationEnvelope>
            callback) {

        // Sends limit=4 as the only query parameter, with the version segment fixed to v1.
        Map<String, String> data = new HashMap();
        data.put("limit", String.valueOf(4));
        final Call<InspirationEnvelope> call = service.getCaldetorMedia("v1", accountId, data);
        // enqueue returns at once; the outcome arrives later in exactly one of the two callback
        // methods below.
        call.enqueue(new Callback<InspirationEnvelope>() {
            @Override
            public void onFailure(Call<InspirationEnvelope> call2, Throwable t) {
                // Transport or conversion failures land here; toErrorCode turns an IOException
                // into 1 and any other throwable into 2.
                callback.onError(toErrorCode(t));
            }

            @Override
            public void onResponse(Call<InspirationEnvelope> call2, Response<InspirationEnvelope>
                    response) {
                // isSuccessful covers status codes 200 to 299; any other status, for example 404,
                // is passed unchanged to onError.
                if (response.isSuccessful()) {
                    InspirationEnvelope inspirationEnvelope = response.body();
                    callback.onSuccess(inspirationEnvelope);
                } else {
                    callback.onError(response.code());
                }
            }
        });
    }

    public void loadMediaByProduct(NetworkStatus2 networkStatus, String productId, final ResultCallback<InspirationEnvelope> callback) {
        Map data = new HashMap();
        // With productId "ABC" the filter value is "productid:ABC"; a null productId is
        // concatenated as the text "null".
        String filterValue = "productid:" + productId;
        data.put("filter", filterValue);
        // Asks for limit 10 here against 4 in loadMedia; otherwise both requests share the
        // endpoint, version and account.
        data.put("limit", String.valueOf(10));
        final Call<InspirationEnvelope> call = service.getCaldetorMedia("v1", accountId, data);

        call.enqueue(new Callback<InspirationEnvelope>() {
            @Override
            public void onFailure(Call<InspirationEnvelope> call2, Throwable t) {
                callback.onError(toErrorCode(t));
            }

            @Override
            public void onResponse(Call<InspirationEnvelope> call2, Response<InspirationEnvelope> response) {
                if (response.isSuccessful()) {
                    InspirationEnvelope inspirationEnvelope = response.body();
                    callback.onSuccess(inspirationEnvelope);
                } else {
                    callback.onError(response.code());
                }
            }
        });
    }


}
