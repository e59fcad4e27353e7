/*
 * Fetches a JSON document from a URL the caller supplies, sending X-Describe-Page and Accept:
 * application/json headers. It hands the parsed JSONObject, or null on failure, to a
 * JsonResultListener. loadNavJson wraps its callback in an anonymous ProductListener, so each
 * request delivers to its own callback through the shared deliver method. Only responses whose
 * requestType is 82 are passed on.
 */
package app.content;

import app.callbacks.JsonResultListener;
import app.callbacks.ProductListener;
import app.logging.Logger;
import app.network.ApiResponse;
import app.network.JsonResponse;
import app.network.RequestManager2;
import app.network.ResponseParser;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class NavJsonLoader implements ProductListener {

    private static final String logTag = "kn.a";

    private static final NavJsonLoader instance = new NavJsonLoader();

    /**
     * Read and then cleared by onProduct, so that path delivers at most once per assignment;
     * loadNavJson does not store its callback here.
     */
    private JsonResultListener callback;

    // Private constructor to prevent instantiation
    private NavJsonLoader() {
    }

    public static NavJsonLoader getInstance() {
        return instance;
    }

    public void loadNavJson(String url, final JsonResultListener callback) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("X-Describe-Page", "true");
        headers.put("Accept", "application/json");
        // Request type 82 is what deliver checks before casting the response to JsonResponse.
        RequestManager2.getInstance().enqueueWithParams(url, new ProductListener() {
            @Override
            public void onProduct(ApiResponse apiResponse) {
                deliver(apiResponse, callback);
            }
        }, ResponseParser.class.getName(), 82, false, headers, false);
        Logger.getInstance().logApi(logTag, "getNavJSON", "GET", String.format("URL: %s", url));
    }

    @Override
    public void onProduct(ApiResponse apiResponse) {
        deliver(apiResponse, callback);
        callback = null;
    }

    /**
     * On error the callback gets a null object and false; on success it gets the parsed object and
     * true. A null callback is skipped in both cases.
     */
    private void deliver(ApiResponse apiResponse, JsonResultListener callback) {
        if (apiResponse.error != null) {
            // handle failure
            if (apiResponse.requestType == 82) {
                JsonResponse jsonResponse = (JsonResponse) apiResponse;
                if (callback != null) {
                    callback.onResponse(null, jsonResponse.getRequestTag(), false);
                }
            }
        } else {
            if(apiResponse.requestType == 82){
                JsonResponse jsonResponse = (JsonResponse) apiResponse;
                try {
                    JSONObject jsonObject = jsonResponse.getJsonObject();
                    if (callback != null) {
                        callback.onResponse(jsonObject, jsonResponse.getRequestTag(), true);
                    }
                } catch (JSONException e) {
                    Logger.reportError(e, true);
                }
            }
        }
    }
}
