/*
 * Starts asynchronous HTTP requests and tracks each one under its listener until removeRequest is
 * called for it. Every public enqueue variant goes through dispatch. dispatch builds a Request
 * with the current session id and the parser registered under the given name, adds it to that
 * listener's list, and runs it as an AsyncTask with the url. Parsers are looked up by class name,
 * and ResponseParser is the only one registered.
 */
package app.network;

import app.callbacks.ProductListener;

import config.SessionInfo;

import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Instrumented
public class RequestManager2 {

    private static RequestManager2 instance;
    /**
     * Maps each listener to the requests it is still waiting on. An entry exists only while its
     * list is non-empty, because removeRequest drops emptied lists.
     */
    private HashMap<ProductListener, List<Request>> pendingRequests = new HashMap<>();
    /**
     * Parser registry keyed by fully qualified class name. A name with no entry gives the Request
     * a null parser.
     */
    private HashMap<String,ResponseFactory> parsers = new HashMap<String, ResponseFactory>();


    /**
     * Synchronized so that concurrent first calls create only one instance. The maps inside are
     * plain HashMaps with no locking of their own.
     */
    public static synchronized RequestManager2 getInstance() {
        if(instance == null)
            instance = new RequestManager2();
        return instance;
    }

    private RequestManager2(){
        parsers.put(ResponseParser.class.getName(),new ResponseParser());
    }

    public void enqueue(String url, ProductListener listener, String parser, int timeoutMS, String requestGuid, String apiVersion, boolean sendGzip, boolean useGet) {
        // Passes a fixed method code of 2 to Request. enqueueWithParams and enqueueWithFlags pass
        // 0, and enqueueWithMode passes 3.
        dispatch(url, listener, parser, timeoutMS, requestGuid, apiVersion, 2, sendGzip, null, useGet, false);
    }

    public void dispatch(String url, ProductListener listener, String parser, int timeoutMS, String requestGuid, String apiVersion, int method, boolean needCacheList, HashMap<String, String> params, boolean sendGzip, boolean useGet) {
        Request request = new Request(timeoutMS, method, parsers.get(parser), listener, SessionInfo.getInstance().getSessionId());
        request.setRequestGuid(requestGuid);
        request.setApiVersion(apiVersion);

        // When either flag is set and no params were given, an empty map is attached so the
        // Request still gets a params object. With both flags false and params null, setParams is
        // never called.
        if(sendGzip && params == null)
            params = new HashMap<>();

        if(useGet && params == null)
            params = new HashMap<>();
        if(params != null)
            request.setParams(params);
        // Requests for the same listener build up in one list, created on first use.
        List<Request> requestList = pendingRequests.get(listener);
        if (requestList == null) {
            requestList = new ArrayList<>();
            pendingRequests.put(listener, requestList);
        }
        requestList.add(request);
        // The New Relic instrumentation wrapper runs the task with the url as its only parameter.
        AsyncTaskInstrumentation.execute(request, new String[]{url});
    }

    public void enqueueWithParams(String url, ProductListener listener, String parser, int timeout, boolean needCacheList, HashMap<String, String> params, boolean refunds) {
        dispatch(url, listener, parser, timeout, null, null, 0, needCacheList, params, refunds, false);
    }



    public void enqueueWithFlags(String url, ProductListener listener, String parser, int timeout, boolean needCacheList, boolean sendGzip, boolean useGet) {
        dispatch(url, listener, parser, timeout, null, null, 0, needCacheList, null, sendGzip, useGet);
    }

    /**
     * Finds the list through the request's own listener and removes that request. Once the list is
     * empty, the listener's entry is dropped so the map does not keep finished listeners.
     */
    public void removeRequest(Request request, ApiResponse response) {
        ProductListener productListener = request.getListener();
        List<Request> requestList = pendingRequests.get(productListener);
        if (requestList != null) {
            requestList.remove(request);
            if (requestList.size() == 0)
                pendingRequests.remove(productListener);
        }
    }

    public void enqueueWithMode(String url, ProductListener listener, String parser, int timeout, String requestGuid, String apiVersion, boolean sendGzip, boolean useGet, boolean requestHasErrors) {
        dispatch(url, listener, parser, timeout, requestGuid, apiVersion, 3, sendGzip, null, useGet, requestHasErrors);
    }
}
