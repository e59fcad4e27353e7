package app.network2;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation;

import java.io.IOException;

import app.logging.Logger;

import ov.b0_2;
import ov.d0_2;
import ov.d_2;
import ov.w_2;

@Instrumented
public class ApiKeyInterceptor implements w_2 {

    private String apiKey;
    private String channel;
    private String userAgent;

    ApiKeyInterceptor(String apiKey, String channel, String userAgent) {
        this.apiKey = apiKey;
        this.channel = channel;
        this.userAgent = userAgent;
    }

    @Override
    public d0_2 intercept(w_2.a_2 chain) throws IOException {
        b0_2 request = chain.request();
        try {
            b0_2.a_2 builder = request.i()
                    .a("x-api-key", apiKey)
                    .a("MESH-Commerce-Channel", channel)
                    .e("User-Agent", userAgent)
                    .e("Accept", "application/json")
                    .c(d_2.n);

            request = builder instanceof b0_2.a_2 ? OkHttp3Instrumentation.build(builder) : builder.b();
        }catch(Exception e){
            Logger.reportError(e, true);
        }
        return chain.a(request);
    }
}
