/*
 * Runs one HTTP exchange off the main thread and turns its outcome into an ApiResponse through the
 * parser. doInBackground opens a connection to the first URL argument, sets timeouts, verb and
 * headers, writes a body for codes 1 and 2, then reads the response or error stream and passes the
 * status and text to the parser. Any exception in that path becomes a parse call with status 0,
 * flag 1 and a NetworkError. On the main thread onPostExecute removes the request from
 * RequestManager2's singleton before it notifies the listener. The setters take effect only if
 * called before execute, since doInBackground reads their fields.
 */
package app.network;

import android.os.AsyncTask;

import app.callbacks.ProductListener;

import error.NetworkError;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * One HTTP call of {@link RequestManager2}: runs off the main thread, hands the body to its
 * {@link ResponseFactory} and the parsed response to the listener. Method codes follow the
 * usual Android convention (0 GET, 1 POST, 2 PUT, 3 DELETE).
 */
public class Request extends AsyncTask<String, Void, ApiResponse> {

    /**
     * Applied separately to connecting and to reading, so each phase may wait up to 30000 ms
     * before it throws.
     */
    private static final int TIMEOUT_MS = 30000;

    private final int requestId;
    private final int method;
    private final ResponseFactory parser;
    private final ProductListener listener;
    private final String sessionId;
    /**
     * The four fields from here down are optional, and doInBackground sends each one only when it
     * is non-null.
     */
    private String requestGuid;
    private String apiVersion;
    private HashMap<String, String> params;
    private String body;

    public Request(int requestId, int method, ResponseFactory parser, ProductListener listener, String sessionId) {
        this.requestId = requestId;
        this.method = method;
        // A null parser falls back to a new ResponseParser, so both parse calls in doInBackground
        // always have a parser.
        this.parser = parser != null ? parser : new ResponseParser();
        this.listener = listener;
        this.sessionId = sessionId;
    }

    public void setRequestGuid(String requestGuid) {
        this.requestGuid = requestGuid;
    }

    public void setApiVersion(String apiVersion) {
        this.apiVersion = apiVersion;
    }

    /** Header lines sent with the request. */
    public void setParams(HashMap<String, String> params) {
        this.params = params;
    }

    /** The JSON body sent with a POST or PUT. */
    public void setBody(String body) {
        this.body = body;
    }

    public ProductListener getListener() {
        return listener;
    }

    /**
     * Any code other than 1, 2 or 3, including 0 or an unknown value, is sent as GET.
     */
    private String methodName() {
        switch (method) {
            case 1:
                return "POST";
            case 2:
                return "PUT";
            case 3:
                return "DELETE";
            default:
                return "GET";
        }
    }

    @Override
    protected ApiResponse doInBackground(String... urls) {
        // execute must be given at least one URL, and any extra ones are ignored; this line runs
        // outside the try, so an empty argument list throws instead of reaching the parser.
        String url = urls[0];
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestMethod(methodName());
            if (sessionId != null) {
                connection.setRequestProperty("X-Session-Id", sessionId);
            }
            if (requestGuid != null) {
                connection.setRequestProperty("X-Request-Id", requestGuid);
            }
            if (apiVersion != null) {
                connection.setRequestProperty("X-Api-Version", apiVersion);
            }
            // These run after the fixed X- headers, and setRequestProperty replaces an existing
            // value, so a params entry with the same name overrides them.
            if (params != null) {
                for (Map.Entry<String, String> header : params.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            // Only POST and PUT open the output stream. A null body still opens and closes it,
            // which sends an empty body with no Content-Type.
            if (method == 1 || method == 2) {
                connection.setDoOutput(true);
                if (body != null) {
                    connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                }
                OutputStream out = connection.getOutputStream();
                if (body != null) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
                out.close();
            }
            int code = connection.getResponseCode();
            // For status 400 and above the error stream is read; it can be null, for example when
            // there is no body, and then text stays null.
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            String text = in == null ? null : read(in);
            // The normal path passes 0 and no error. The catch path below passes status 0, 1 and
            // the wrapped exception.
            return parser.parse(code, text, 0, null, url, requestId);
        } catch (Exception e) {
            return parser.parse(0, null, 1, new NetworkError(e), url, requestId);
        } finally {
            // Disconnects on success and on failure alike.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Decodes the whole buffer as UTF-8 only at the end, so a multibyte character split across two
     * 8192-byte chunks is never cut in half. The stream is closed even when a read throws.
     */
    private static String read(InputStream in) throws java.io.IOException {
        try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            int n;
            while ((n = in.read(chunk)) != -1) {
                buffer.write(chunk, 0, n);
            }
            return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }

    @Override
    protected void onPostExecute(ApiResponse response) {
        // The manager drops this request, given its response, before the listener sees the result.
        RequestManager2.getInstance().removeRequest(this, response);
        if (listener != null) {
            listener.onProduct(response);
        }
    }
}
