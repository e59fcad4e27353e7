/*
 * Collects a policy and header names, then builds an OkHttp interceptor. The interceptor lets each
 * call proceed and, when the policy allows, logs the named headers of the request and of the
 * response at debug level.
 */
package headers;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/** Builds the network interceptor that logs the named headers of each request and its response, as its policy allows. */
public class HeaderPolicyBuilder {

    private static final String TAG = "Headers";

    /**
     * Logging is off by default, so an interceptor built without setPolicy logs nothing.
     */
    private HeaderPolicy policy = new HeaderPolicy(false);
    private final List<String> headerNames = new ArrayList<>();

    public HeaderPolicyBuilder setPolicy(HeaderPolicy policy) {
        this.policy = policy;
        return this;
    }

    public HeaderPolicyBuilder addHeaderName(String name) {
        if (name != null) {
            headerNames.add(name);
        }
        return this;
    }

    public Interceptor build() {
        final HeaderPolicy policy = this.policy;
        // The policy and names are captured at build time. Later setPolicy or addHeaderName calls
        // do not change an interceptor already built.
        final List<String> names = new ArrayList<>(headerNames);
        return chain -> {
            Request request = chain.request();
            // Logging happens after proceed so the response headers can be read. The response is
            // returned unchanged.
            Response response = chain.proceed(request);
            if (policy.isLoggingEnabled()) {
                for (String name : names) {
                    String sent = request.header(name);
                    String received = response.header(name);
                    // A header missing on either side is skipped rather than logged as null.
                    if (sent != null) {
                        Log.d(TAG, request.url() + " sent " + name + ": " + sent);
                    }
                    if (received != null) {
                        Log.d(TAG, request.url() + " received " + name + ": " + received);
                    }
                }
            }
            return response;
        };
    }
}
