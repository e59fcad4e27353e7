package com.jd.vallario.ui.checkout;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * A checkout screen as its presenter sees it: the legacy core answers some calls on OkHttp's thread, so a call that
 * only updates the screen (returns nothing) is passed on to the main thread; calls that read the screen run at once.
 */
public final class MainThreadView implements InvocationHandler {

    /**
     * One handler for all proxies; posted calls run in the order they were posted.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Object target;

    private MainThreadView(Object target) {
        this.target = target;
    }

    @SuppressWarnings("unchecked")
    public static <T> T of(Class<T> contract, T target) {
        // The proxy implements only the contract interface, so only its methods and Object's reach
        // invoke.
        return (T) Proxy.newProxyInstance(contract.getClassLoader(), new Class<?>[]{contract}, new MainThreadView(target));
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // equals, hashCode and toString go straight to the target on the calling thread.
        if (method.getDeclaringClass() == Object.class) {
            return method.invoke(target, args);
        }
        // A void call from any other thread is queued and returns null at once, so the caller
        // never sees its exceptions and the screen changes later; calls that return a value always
        // run on the calling thread.
        if (method.getReturnType() == void.class && Looper.myLooper() != Looper.getMainLooper()) {
            MAIN.post(() -> call(method, args));
            return null;
        }
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            // Unwrapped so the caller gets the view's own exception, not the reflection wrapper.
            throw e.getCause();
        }
    }

    private void call(Method method, Object[] args) {
        try {
            method.invoke(target, args);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            // A posted call's runtime exception is rethrown as it is on the main thread; a checked
            // one is wrapped.
            throw cause instanceof RuntimeException ? (RuntimeException) cause : new IllegalStateException(cause);
        }
    }
}
