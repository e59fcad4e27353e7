package app.logging;

import android.util.Log;

import app.callbacks.ErrorListener;

public class Logger {

    private static Logger instance;
    private static ErrorListener errorHandler;
    private boolean verbose = false, logEnabled = true;

    protected Logger() {
    }

    public static Logger getInstance() {
        if(instance == null) {
            instance = new Logger();
        }

        return instance;
    }

    /**
     * Reports an exception to the error handler, if one is set.
     * @param e the exception to report.
     * @param reportOnly true if the message should be
     *                   dispatched to the handler.
     */
    public static void reportError(Exception e, boolean reportOnly) {
        if(reportOnly) {
            if(errorHandler != null)
                errorHandler.onError(e, reportOnly);
        }
    }

    /**
     * Sets the handler that receives reported errors.
     * @param h the handler to use.
     */
    public static void setErrorHandler(ErrorListener h) {
        errorHandler = h;
    }

    public void logApi(String file, String func, String method, String message) {
        if (isLogEnabled())
            Log.d("LOG_API", file + "." + func + "." + method + " : " + message);
    }

    public boolean isLogEnabled() {
        return logEnabled;
    }

    public void setLogEnabled(boolean logEnabled) {
        this.logEnabled = logEnabled;
    }

    public void setVerbose(boolean verbose) {
        this.verbose = verbose;
    }
}
