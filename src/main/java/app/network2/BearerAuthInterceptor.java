/*
 * Application interceptor that adds an Authorization header of the form "Bearer <clientId>",
 * reading the client id from AppConfig on every request so a changed value applies to later calls;
 * if building the request throws, the error is logged and the original request proceeds.
 */
package app.network2;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation;

import java.io.IOException;

import app.logging.Logger;

import config.AppConfig;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Interceptor;

@Instrumented
public class BearerAuthInterceptor implements Interceptor {

    BearerAuthInterceptor() {
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        try {
            Request.Builder builder = request.newBuilder()
                    .addHeader("Authorization", "Bearer " + AppConfig.getInstance().getClientId());

            request = builder instanceof Request.Builder ? OkHttp3Instrumentation.build(builder) : builder.build();
        }catch(Exception e){
            Logger.reportError(e, true);
        }
        return chain.proceed(request);
    }
}
