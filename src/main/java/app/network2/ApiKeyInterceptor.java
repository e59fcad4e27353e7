/*
 * Application interceptor that stamps each outgoing request with the API key, channel, user agent
 * and a JSON Accept header, and forces the request to skip the HTTP cache. If building the new
 * request throws, the error is logged and the unmodified request is sent.
 */
package app.network2;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation;

import java.io.IOException;

import app.logging.Logger;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.CacheControl;
import okhttp3.Interceptor;

@Instrumented
public class ApiKeyInterceptor implements Interceptor {

    private String apiKey;
    private String channel;
    private String userAgent;

    ApiKeyInterceptor(String apiKey, String channel, String userAgent) {
        this.apiKey = apiKey;
        this.channel = channel;
        this.userAgent = userAgent;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        try {
            // addHeader appends, so an existing x-api-key or channel header stays alongside the
            // new one, while header() replaces any User-Agent or Accept already set.
            Request.Builder builder = request.newBuilder()
                    .addHeader("x-api-key", apiKey)
                    .addHeader("MESH-Commerce-Channel", channel)
                    .header("User-Agent", userAgent)
                    .header("Accept", "application/json")
                    .cacheControl(CacheControl.FORCE_NETWORK);

            request = builder instanceof Request.Builder ? OkHttp3Instrumentation.build(builder) : builder.build();
        }catch(Exception e){
            Logger.reportError(e, true);
        }
        return chain.proceed(request);
    }
}
