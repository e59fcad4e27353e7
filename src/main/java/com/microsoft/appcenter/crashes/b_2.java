package com.microsoft.appcenter.crashes;

import bn.g_2;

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

    void b() {
        Thread.setDefaultUncaughtExceptionHandler(b);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {

        Crashes.getInstance().N(thread, throwable);
        if (b != null) {
            b.uncaughtException(thread, throwable);
        } else {

            g_2.a(10);
        }
    }
}
