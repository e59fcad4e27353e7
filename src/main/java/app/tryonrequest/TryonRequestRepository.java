/*
 * One shared instance keeps the last successful try-on answer, keyed by store and user. With
 * useCache and a matching key it posts the kept answer. Otherwise it reports 1 when offline, or
 * goes to the network: a success replaces the kept answer and its key, an HTTP error posts the
 * status code, and a failure posts 1. Every answer is posted on a main-looper Handler.
 */
package app.tryonrequest;

import android.os.Handler;
import android.os.Looper;

import app.callback.ResultCallback;
import app.logging.AppNetworkStatus;
import app.network2.RetrofitFactory;
import app.tryon.TryonResponse;
import config.AppConfig;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The shopper's try-on requests in a store, kept from the last answer; answers arrive on the main thread. */
public class TryonRequestRepository {
    private static TryonRequestRepository instance;

    /**
     * Holds one entry only; a success for another store or user replaces it.
     */
    private TryonResponse cache;
    private String cacheKey;
    private final Handler mainThread = new Handler(Looper.getMainLooper());

    public static synchronized TryonRequestRepository getInstance() {
        if (instance == null) {
            instance = new TryonRequestRepository();
        }
        return instance;
    }

    /** The requests of userId in storeId; useCache answers the kept answer for them when there is one (the indicator's count). */
    public void fetchTryonRequests(String storeId, String userId, AppNetworkStatus networkStatus, boolean useCache,
                                   final ResultCallback<TryonResponse> callback) {
        // For example, store "12" and user "abc" give the key "12/abc".
        final String key = storeId + "/" + userId;
        // With useCache false the call always goes to the network, but a success still refreshes
        // the kept answer.
        if (useCache && cache != null && key.equals(cacheKey)) {
            final TryonResponse kept = cache;
            mainThread.post(() -> callback.onSuccess(kept));
            return;
        }
        if (!networkStatus.isOnline()) {
            mainThread.post(() -> callback.onError(1));
            return;
        }
        TryonRequestService service = RetrofitFactory.createDefaultService(TryonRequestService.class);
        // The search URL fills the storeName path segment, while storeId is sent as the
        // storeLocationID query.
        service.getTryonRequests(AppConfig.getInstance().getSearchUrl(), storeId, userId).enqueue(new Callback<TryonResponse>() {
            @Override
            public void onResponse(Call<TryonResponse> call, Response<TryonResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    cache = response.body();
                    cacheKey = key;
                    final TryonResponse body = response.body();
                    mainThread.post(() -> callback.onSuccess(body));
                } else {
                    // The HTTP status, for example 404, is passed through as the error code,
                    // unlike the 1 used for offline and for failure.
                    final int code = response.code();
                    mainThread.post(() -> callback.onError(code));
                }
            }

            @Override
            public void onFailure(Call<TryonResponse> call, Throwable t) {
                mainThread.post(() -> callback.onError(1));
            }
        });
    }
}
