/*
 * Each public method builds its URL from SessionInfo at call time, appends the api key as a query
 * parameter and passes the result to send. send queues a Request with a fixed request code (62, 65
 * to 68) and the current session id, then logs the call with the key masked. Update and vote build
 * a JSONObject and send its text; list and delete send no body.
 */
package app.campaignapi;

import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

import app.callbacks.ProductListener;
import app.logging.Logger;
import app.network.Request;
import app.network.ResponseParser;
import config.SessionInfo;

/**
 * The casting campaign's entries on the campaign host (SessionInfo's image base URL, "campaigns/{partnerId}/entries"):
 * list, submit, update, delete and vote. The response reaches the listener under the request code CampaignManager expects.
 */
public class CampaignApi {

    private static final String logTag = CampaignApi.class.getName();
    /**
     * Codes handed to Request; methodName maps them back to a verb for the log.
     */
    private static final int GET = 0;
    private static final int POST = 1;
    private static final int PUT = 2;
    private static final int DELETE = 3;

    private static CampaignApi instance;

    protected CampaignApi() {
    }

    public static CampaignApi getInstance() {
        if (instance == null) {
            instance = new CampaignApi();
        }
        return instance;
    }

    public void fetchEntries(ProductListener listener) {
        // The request code, 62 here, is what the response handler keys on. Two calls sharing a
        // code would be indistinguishable.
        send(entriesUrl() + "?api_key=" + SessionInfo.getInstance().getToken(), GET, null, listener, 62, "fetchEntries()");
    }

    public void submitEntry(String entryJson, ProductListener listener) {
        send(entriesUrl() + "?api_key=" + SessionInfo.getInstance().getToken(), POST, entryJson, listener, 65, "submitEntry()");
    }

    public void deleteEntry(String entryId, String fbId, ProductListener listener) {
        // A null fbId becomes an empty FBID value rather than the text "null". The entryId is
        // concatenated into the path as given.
        String url = entriesUrl() + "/" + entryId + "?FBID=" + (fbId != null ? fbId : "")
                + "&api_key=" + SessionInfo.getInstance().getToken();
        send(url, DELETE, null, listener, 66, "deleteEntry()");
    }

    /** Updates the user's entry (its id and FBID may be empty for the signed-in user's own entry). */
    public void updateEntry(String entryId, String fbId, int vote, int optIn, ProductListener listener, String instagramUrl) {
        JSONObject body = new JSONObject();
        try {
            // Null or empty ids are left out of the body rather than sent as empty strings.
            if (entryId != null && !entryId.isEmpty()) {
                body.put("entryID", entryId);
            }
            if (fbId != null && !fbId.isEmpty()) {
                body.put("FBID", fbId);
            }
            // A vote of 0 is omitted, so it cannot be sent as a value, while optIn is always
            // written.
            if (vote != 0) {
                body.put("vote", vote);
            }
            body.put("optIn", optIn);
            // Only null leaves the Instagram URL out; an empty string is still sent.
            if (instagramUrl != null) {
                body.put("instagramURL", instagramUrl);
            }
        } catch (JSONException e) {
            // If a put throws, the error is reported and the body is still sent with whatever keys
            // were added before it.
            Logger.reportError(e, true);
        }
        send(entriesUrl() + "?api_key=" + SessionInfo.getInstance().getToken(), PUT, body.toString(), listener, 67, "updateEntry()");
    }

    public void vote(String entryId, int vote, ProductListener listener) {
        JSONObject body = new JSONObject();
        try {
            body.put("vote", vote);
        } catch (JSONException e) {
            Logger.reportError(e, true);
        }
        String url = entriesUrl() + "/" + entryId + "/votes?api_key=" + SessionInfo.getInstance().getToken();
        send(url, POST, body.toString(), listener, 68, "vote()");
    }

    private static String entriesUrl() {
        return SessionInfo.getInstance().getImageBaseUrl() + "campaigns/" + SessionInfo.getInstance().getPartnerId() + "/entries";
    }

    private static void send(String url, int method, String body, ProductListener listener, int requestCode, String what) {
        // The session id is read from SessionInfo on every send, not cached.
        Request request = new Request(requestCode, method, new ResponseParser(), listener, SessionInfo.getInstance().getSessionId());
        request.setBody(body);
        // Queued on a background task, so send returns before any response reaches the listener.
        AsyncTaskInstrumentation.execute(request, new String[]{url});
        // the api key stays out of the log
        Logger.getInstance().logApi(logTag, what, methodName(method), String.format("URL: %s", url.replaceAll("api_key=[^&]*", "api_key=***")));
    }

    /**
     * Maps a method code to its verb for the log only. Any unknown value, for example 7, is logged
     * as GET.
     */
    private static String methodName(int method) {
        switch (method) {
            case POST:
                return "POST";
            case PUT:
                return "PUT";
            case DELETE:
                return "DELETE";
            default:
                return "GET";
        }
    }
}
