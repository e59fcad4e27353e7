package app.api;

import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;

import app.callbacks.ProductListener;
import app.logging.Logger;
import app.network.Request;
import app.network.ResponseParser;
import config.SessionInfo;

/**
 * The campaign entry feed on the campaign host (SessionInfo's image base URL, "campaigns/{partnerId}/..."): a page of
 * entries, one entry, and the user's profile. The response reaches the listener under EntryManager's request codes.
 */
public class ApiClient {

    private static final String logTag = ApiClient.class.getName();
    private static ApiClient instance;

    protected ApiClient() {
    }

    public static ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    /** A page of entries: from {@code from}, at most {@code max}, narrowed by category, source and search term. */
    public void fetchEntries(String query, String category, String source, String searchTerm, int from, int max,
                             String region, String locale, ProductListener listener) {
        // Gives {base}campaigns/{partnerId}/entries[/{region}]?from=..&max=.., then only the
        // non-empty filters, for example "?from=0&max=20&search=shirt".
        StringBuilder url = new StringBuilder(campaignUrl()).append("/entries");
        if (region != null && !region.isEmpty()) {
            url.append('/').append(region);
        }
        url.append("?from=").append(from).append("&max=").append(max);
        appendParam(url, "query", query);
        appendParam(url, "category", category);
        appendParam(url, "source", source);
        appendParam(url, "search", searchTerm);
        appendParam(url, "locale", locale);
        // The api key goes only on the URL that is sent. The listener tells the three calls apart
        // by request codes 69, 70 and 71.
        send(url + "&api_key=" + SessionInfo.getInstance().getToken(), 0, null, null, listener, 69, "fetchEntries()", url.toString());
    }

    /** One entry: {@code query} names it. */
    public void fetchEntry(String query, String sessionId, ProductListener listener) {
        String url = campaignUrl() + "/entries/" + query;
        send(url + "?api_key=" + SessionInfo.getInstance().getToken(), 0, null, sessionId, listener, 70, "fetchEntry()", url);
    }

    public void submitUserProfile(String sessionId, String profileJson, ProductListener listener) {
        String url = campaignUrl() + "/users";
        send(url + "?api_key=" + SessionInfo.getInstance().getToken(), 1, profileJson, sessionId, listener, 71, "submitUserProfile()", url);
    }

    private static String campaignUrl() {
        return SessionInfo.getInstance().getImageBaseUrl() + "campaigns/" + SessionInfo.getInstance().getPartnerId();
    }

    /**
     * Null or empty values are left out. Values are appended exactly as given.
     */
    private static void appendParam(StringBuilder url, String name, String value) {
        if (value != null && !value.isEmpty()) {
            url.append('&').append(name).append('=').append(value);
        }
    }

    /**
     * method is 0 for GET and 1 for POST; any value but 1 is logged as GET.
     */
    private static void send(String url, int method, String body, String sessionId, ProductListener listener,
                             int requestCode, String what, String loggedUrl) {
        // A null sessionId falls back to the current session's id.
        String session = sessionId != null ? sessionId : SessionInfo.getInstance().getSessionId();
        Request request = new Request(requestCode, method, new ResponseParser(), listener, session);
        request.setBody(body);
        // The request runs asynchronously, so the log line below is written before any response
        // arrives.
        AsyncTaskInstrumentation.execute(request, new String[]{url});
        // the api key stays out of the log
        Logger.getInstance().logApi(logTag, what, method == 1 ? "POST" : "GET", String.format("URL: %s", loggedUrl));
    }
}
