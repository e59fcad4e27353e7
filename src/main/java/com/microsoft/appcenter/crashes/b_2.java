/*
 * Installs itself as the default uncaught-exception handler and saves each crash through Crashes.
 * It then passes the crash to the handler that was installed before, or calls
 * ShutdownHelper.shutdown when there was none.
 */
package com.microsoft.appcenter.crashes;

import com.microsoft.appcenter.utils.ShutdownHelper;

class b_2 implements Thread.UncaughtExceptionHandler {
    private boolean a = false;

    private Thread.UncaughtExceptionHandler b;

    void a() {
        if (!a) {
            b = Thread.getDefaultUncaughtExceptionHandler();
        } else {
            b = null;
        }
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * Puts back whichever handler a() captured, which may be null.
     */
    void b() {
        Thread.setDefaultUncaughtExceptionHandler(b);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {

        Crashes.getInstance().saveUncaughtException(thread, throwable);
        if (b != null) {
            b.uncaughtException(thread, throwable);
        } else {

            ShutdownHelper.shutdown(10);
        }
    }
}
