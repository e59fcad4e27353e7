/*
 * Routes androidx Lifecycle events to AppLifeCycleObserver, with ON_START calling
 * onEnterForeground and ON_STOP calling onEnterBackground; every other event is ignored.
 */
package com.jd.vallario.ui;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppLifeCycleObserver_LifecycleAdapter implements GeneratedAdapter {
    final AppLifeCycleObserver observer;
    AppLifeCycleObserver_LifecycleAdapter(AppLifeCycleObserver observer) {
        this.observer = observer;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // The onAny pass returns at once, since no handler here listens for every event.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            // With a logger present, approveCall decides whether the method runs, which keeps the
            // same method from being invoked twice for one event; without a logger the call always
            // goes ahead.
            if (!hasLogger || logger.approveCall("onEnterForeground", 1)) {
                observer.onEnterForeground();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_STOP) {
            if (!hasLogger || logger.approveCall("onEnterBackground", 1)) {
                observer.onEnterBackground();
            }
            return;
        }
    }
}
