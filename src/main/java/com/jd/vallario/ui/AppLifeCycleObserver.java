package com.jd.vallario.ui;

import android.content.Context;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.scotts.menswear.R;

import app.logging.ServiceFactory;
import cart.payment.PaymentServiceHolder;

/**
 * Watches the app coming to the foreground: a payment left with an outside provider (iDEAL) while
 * the app was away is looked up and its outcome shown once it is known.
 */
public class AppLifeCycleObserver implements LifecycleObserver, AppLifeCycleContract$View {

    private final Context context;
    private AppLifeCycleContract$Presenter presenter;
    private boolean inForeground;

    public AppLifeCycleObserver(Context context) {
        this.context = context.getApplicationContext();
        new AppLifeCyclePresenter(this, PaymentServiceHolder.getService(),
                ServiceFactory.createTrackingProvider()).start();
    }

    @Override
    public void setPresenter(AppLifeCycleContract$Presenter presenter) {
        this.presenter = presenter;
    }

    public boolean isInForeground() {
        return inForeground;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onEnterForeground() {
        inForeground = true;
        presenter.onAppLaunched();
        presenter.registerObserver(context);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onEnterBackground() {
        inForeground = false;
    }

    /** The pending payment was paid: tells the customer their order went through. */
    @Override
    public void showAppUpdate(boolean paid, String paymentId, int paymentTypeId, String orderClientId, String status,
                              long timestamp, String paymentMethod) {
        String order = orderClientId != null ? orderClientId : paymentId;
        Toast.makeText(context, context.getString(R.string.app_lifecycle_payment_received, order), Toast.LENGTH_LONG).show();
    }

    /** The pending payment was not paid (failed, cancelled or timed out): tells the customer so. */
    @Override
    public void showSessionInfo(boolean paid, String paymentId, String status, long timestamp, String paymentMethod) {
        Toast.makeText(context, context.getString(R.string.app_lifecycle_payment_not_completed, paymentMethod, status),
                Toast.LENGTH_LONG).show();
    }
}
