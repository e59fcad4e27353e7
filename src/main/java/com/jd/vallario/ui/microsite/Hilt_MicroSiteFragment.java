package com.jd.vallario.ui.microsite;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;

import dagger.hilt.android.internal.managers.f_2;

import ut.a_2;

import zt.b_2;
import zt.c_2;
import zt.d_2;

@Instrumented
public abstract class Hilt_MicroSiteFragment extends Fragment implements b_2, TraceFieldInterface {
    private ContextWrapper contextWrapper;
    private boolean contextReady;
    private volatile f_2 componentManager;

    private final Object componentLock = new Object();

    private boolean injected = false;

    public Trace trace;

    Hilt_MicroSiteFragment() {}


    private void ensureContext() {
        if (contextWrapper == null) {
            contextWrapper = f_2.b(super.getContext(), this);
            contextReady = a_2.a(super.getContext());
        }
    }


    /** Returns the generated component. */
    @Override
    public final Object a9() {
        return getComponentManager().a9();
    }

    /** Lazily creates the component manager, guarded by double-checked locking. */
    public final f_2 getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /** This is used to create the f_2 of your fragment.
     *
     * Please see {@link #getComponentManager()}.
     */
    protected f_2 createComponentManager() {
        return new f_2(this);
    }

    /** Injects this fragment once. */
    protected void inject() {
        if (!injected) {
            injected = true;
            MicroSiteFragment_GeneratedInjector injector = (MicroSiteFragment_GeneratedInjector) a9();

            ((MicroSiteFragment_GeneratedInjector) injector).injectFragment((MicroSiteFragment) d_2.a(this));
        }
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        ensureContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return xt.a_2.b(this,
                super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(f_2.c(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        ContextWrapper wrapper = contextWrapper;
        c_2.c(wrapper == null || f_2.d(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        ensureContext();
        inject();
    }

    @Override
    public void _nr_setTrace(Trace trace) {
        try {
            this.trace = trace;
        } catch (Exception e) {
        }
    }

}
