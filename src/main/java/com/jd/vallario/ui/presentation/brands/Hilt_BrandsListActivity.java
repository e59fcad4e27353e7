/*
 * Base activity that wires dependency injection and app-state monitoring into the brands list
 * screen. The constructor registers a context-available listener, so inject runs as soon as the
 * activity has its context. inject asks the lazily built activity component manager for its
 * component and injects into this object, cast to BrandsListActivity. The default view-model
 * factory is wrapped so that injected view models can be created, and onStart and onStop report to
 * the application state monitor after the framework's own handling.
 */
package com.jd.vallario.ui.presentation.brands;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.background.ApplicationStateMonitor;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

@Instrumented
public abstract class Hilt_BrandsListActivity extends AppCompatActivity implements GeneratedComponentManager, TraceFieldInterface {
    /**
     * Built at most once by the double-checked locking in getComponentManager; volatile so other
     * threads see the fully assigned reference.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Guards inject so that a repeated context callback does not inject a second time.
     */
    private boolean injected = false;
    /**
     * Set by the performance instrumentation through _nr_setTrace.
     */
    public Trace trace;

    Hilt_BrandsListActivity() {
        addOnContextAvailableListener();
    }

    private void addOnContextAvailableListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_BrandsListActivity.this.inject();
            }
        });
    }

    public final ActivityComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Overridable hook; the default ties the component manager to this activity.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((BrandsListActivity_GeneratedInjector) generatedComponent()).inject((BrandsListActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void _nr_setTrace(Trace trace) {
        try {
            this.trace = trace;
        } catch (Exception e) {
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        ApplicationStateMonitor.getInstance().activityStarted();
    }

    @Override
    protected void onStop() {
        super.onStop();
        ApplicationStateMonitor.getInstance().activityStopped();
    }
}
