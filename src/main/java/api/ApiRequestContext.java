package api;

import android.content.Context;

import app.logging.AppNetworkStatus;

/** The request context of a product overview call: the device's connection ({@link AppNetworkStatus}) as its session. */
public class ApiRequestContext extends AppNetworkStatus implements ApiSession {

    /**
     * The context is passed straight on to AppNetworkStatus.
     */
    public ApiRequestContext(Context context) {
        super(context);
    }
}
