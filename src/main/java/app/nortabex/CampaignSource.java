package app.nortabex;

import app.logging.NetworkStatus2;

import java.util.List;

import app.rendavo.RendavoEvent3;
import com.vallario.domain.entities.rendavo.RendavoResponse;

import app.callback.ResultCallback;

/**
 * Interface to define methods to provide Campaign data.
 */
public interface CampaignSource {
    /**
     * Fetch all available Campaigns.
     * @param networkStatus Network status.
     * @param rendavoEventList List of RendavoEvent objects.
     * @param rendavoUserId Rendavo userId.
     */
    void fetchAll(NetworkStatus2 networkStatus, List<RendavoEvent3> rendavoEventList, String rendavoUserId);

    /**
     * Fetch data for a given Campaign key.
     * @param networkStatus Network status.
     * @param key Campaign key.
     * @param resultCallback Callback containing the result.
     * @param rendavoUserId Rendavo userId.
     */
    void fetchByKey(NetworkStatus2 networkStatus, String key, ResultCallback<RendavoResponse> resultCallback, String rendavoUserId);

    /**
     * Fetch data for a given user.
     * @param networkStatus Network status.
     * @param resultCallback Callback containing the result.
     * @param rendavoUserId Rendavo userId.
     */
    void fetchForUser(NetworkStatus2 networkStatus, ResultCallback<RendavoResponse> resultCallback, String rendavoUserId);
}
