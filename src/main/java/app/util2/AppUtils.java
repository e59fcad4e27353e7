/*
 * Static helpers that test the FasciaConfig2 store environment, report handled exceptions to both
 * New Relic and Firebase Crashlytics, and write debug log lines.
 */
package app.util2;

import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.newrelic.agent.android.NewRelic;

import app.mesh.FasciaConfig2;

public class AppUtils {
    /**
     * True for every environment other than STORE, the exact complement of isStoreMode.
     */
    public static boolean isNonStoreEnvironment() {
        return FasciaConfig2.getInstance().getStoreEnvironment() != FasciaConfig2.StoreEnvironment.STORE;
    }

    /**
     * The flag gates both reporters together. When it is false, the exception is dropped without
     * being logged anywhere.
     */
    public static void recordException(Exception exception, boolean shouldRecord) {
        if (shouldRecord) {
            NewRelic.recordHandledException(exception);
            FirebaseCrashlytics.getInstance().recordException(exception);
        }
    }

    /**
     * Same behavior as recordException, which it calls directly.
     */
    public static void recordException2(Exception exception, boolean shouldRecord) {
        recordException(exception, shouldRecord);
    }

    /** True when the app runs against the live store environment. */
    public static boolean isStoreMode() {
        return FasciaConfig2.getInstance().getStoreEnvironment() == FasciaConfig2.StoreEnvironment.STORE;
    }

    /**
     * Logs at debug level under the fixed tag "Log".
     */
    public static void logDebug(String message) {
        Log.d("Log", message);
    }
}
