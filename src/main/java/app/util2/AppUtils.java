package app.util2;

import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.newrelic.agent.android.NewRelic;

import config.FasciaConfig;

public class AppUtils {
    public static boolean isNonStoreEnvironment() {
        return FasciaConfig.getInstance().getStoreEnvironment() != FasciaConfig.StoreEnvironment.STORE;
    }

    public static void recordException(Exception exception, boolean shouldRecord) {
        if (shouldRecord) {
            NewRelic.recordHandledException(exception);
            FirebaseCrashlytics.getInstance().recordException(exception);
        }
    }

    public static void logDebug(String message) {
        Log.d("Log", message);
    }
}
