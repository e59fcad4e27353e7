/*
 * Wraps another CampaignSource and remembers the last successful fetchByKey result together with
 * its key and user ID, answering a repeat request for the same pair without calling the wrapped
 * source. Offline status or an empty user ID makes fetchByKey and fetchForUser report a null
 * success, and fetchAll is forwarded only when online. fetchForUser results and failures are never
 * cached.
 */
package app.nortabex;

import app.logging.NetworkStatus2;

import java.util.List;

import app.rendavo.RendavoEvent3;
import com.vallario.domain.entities.rendavo.RendavoResponse;

import app.callback.ResultCallback;

/**
 * Campaign data source that caches the last RendavoDecisionResponse fetched by key.
 */
public class CachingCampaignSource implements CampaignSource {
    private static CachingCampaignSource instance;

    private CampaignSource delegate; // The actual Source of the data.
    private RendavoResponse cachedResult;
    private String cachedKey;
    private String cachedUserId;

    private CachingCampaignSource(CampaignSource src) {
        this.delegate = src;
    }

    /**
     * The source is used only on the first call; later calls return the existing instance and
     * ignore their argument.
     */
    public static CachingCampaignSource getInstance(CampaignSource src) {
        if (instance == null) {
            instance = new CachingCampaignSource(src);
        }
        return instance;
    }

    @Override
    public void fetchAll(NetworkStatus2 networkStatus, List<RendavoEvent3> rendavoEventList, String rendavoUserId) {
        if (networkStatus.isOnline()) {
            delegate.fetchAll(networkStatus, rendavoEventList, rendavoUserId);
        }
    }

    @Override
    public void fetchByKey(final NetworkStatus2 networkStatus, final String key, final ResultCallback<RendavoResponse> resultCallback, final String rendavoUserId) {
        // Reports success with null instead of an error, and the cache is not consulted.
        if (!networkStatus.isOnline() || (rendavoUserId == null || rendavoUserId.equals(""))) {
            resultCallback.onSuccess(null);
            return;
        }

        // Only one result is held, so a different key or user misses here and, on success,
        // overwrites the cache. A cached null never matches because of the null check.
        if (cachedResult != null && cachedKey != null && cachedKey.equals(key) && rendavoUserId.equals(cachedUserId)) {
            resultCallback.onSuccess(cachedResult);
            return;
        }

        delegate.fetchByKey(networkStatus, key, new ResultCallback<RendavoResponse>() {
            @Override
            public void onSuccess(RendavoResponse response) {
                // Stored only on success; onError passes the code on and leaves the earlier cache
                // in place.
                cachedResult = response;
                cachedKey = key;
                cachedUserId = rendavoUserId;
                resultCallback.onSuccess(response);
            }

            @Override
            public void onError(int code) {
                resultCallback.onError(code);
            }
        }, rendavoUserId);
    }

    @Override
    public void fetchForUser(NetworkStatus2 networkStatus, final ResultCallback<RendavoResponse> resultCallback, String rendavoUserId) {
        if (!networkStatus.isOnline() || (rendavoUserId == null || rendavoUserId.equals(""))) {
            resultCallback.onSuccess(null);
            return;
        }

        // Forwarded straight through with no caching.
        delegate.fetchForUser(networkStatus, new ResultCallback<RendavoResponse>() {
            @Override
            public void onSuccess(RendavoResponse response) {
                resultCallback.onSuccess(response);
            }

            @Override
            public void onError(int code) {
                resultCallback.onError(code);
            }
        }, rendavoUserId);
    }
}
