package app.network2;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation;

import java.io.IOException;

import app.logging.Logger;

import config.AppConfig;

import ov.b0_2;
import ov.d0_2;
import ov.w_2;

@Instrumented
public class BearerAuthInterceptor implements w_2 {

    BearerAuthInterceptor() {
    }

    @Override
    public d0_2 intercept(w_2.a_2 chain) throws IOException {
        b0_2 request = chain.request();
        try {
            b0_2.a_2 builder = request.i()
                    .a("Authorization", "Bearer " + AppConfig.getInstance().getClientId());

            request = builder instanceof b0_2.a_2 ? OkHttp3Instrumentation.build(builder) : builder.b();
        }catch(Exception e){
            Logger.reportError(e, true);
        }
        return chain.a(request);
    }
}
