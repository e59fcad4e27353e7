package app.logging;

import app.util2.AppUtils;

/** Reports a handled exception to the crash reporters (New Relic, Crashlytics) when asked to. */
public final class ErrorLogger {

    private ErrorLogger() {
    }

    public static void logException(Exception exception, boolean shouldRecord) {
        AppUtils.recordException(exception, shouldRecord);
    }

    /**
     * Alias of logException; shouldRecord is passed through unchanged.
     */
    public static void log(Exception exception, boolean shouldRecord) {
        logException(exception, shouldRecord);
    }
}
