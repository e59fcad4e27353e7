package app.logging;

import android.content.Context;

import com.vallario.data.common.DefaultAppNetworkStatus;

/** The legacy core's view of the device's connection: the data layer's {@link DefaultAppNetworkStatus}. */
public class AppNetworkStatus implements NetworkStatus2 {
    private final DefaultAppNetworkStatus status;

    /**
     * Each instance gets its own data-layer status, built from the given context.
     */
    public AppNetworkStatus(Context context) {
        status = new DefaultAppNetworkStatus(context);
    }

    @Override
    public boolean isOnline() {
        return status.isOnline();
    }
}
