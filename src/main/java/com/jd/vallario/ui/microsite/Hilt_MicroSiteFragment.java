/*
 * Base fragment that gives MicroSiteFragment Hilt injection and a New Relic trace field. On attach
 * it builds a context wrapper through FragmentComponentManager and then injects the fragment once,
 * through the component cast to MicroSiteFragment_GeneratedInjector. getContext and the layout
 * inflater both hand out this wrapped context, so views and lookups resolve against the fragment's
 * component. The component manager is created on first use and shared through a lock, so
 * concurrent first calls build only one.
 */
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

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

@Instrumented
public abstract class Hilt_MicroSiteFragment extends Fragment implements GeneratedComponentManagerHolder, TraceFieldInterface {
    private ContextWrapper contextWrapper;
    private boolean contextReady;
    /**
     * Volatile, so a thread that reads a non-null manager also sees it fully constructed.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentLock = new Object();

    /**
     * Both onAttach overloads call inject, and this flag limits injection to the first call.
     */
    private boolean injected = false;

    public Trace trace;

    Hilt_MicroSiteFragment() {}


    private void ensureContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Holds whether Hilt's getContext fix is disabled; getContext reads it to decide
            // whether to return null once the base context is gone.
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }


    /** Returns the generated component. */
    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /** Lazily creates the component manager, guarded by double-checked locking. */
    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @Override
    public final FragmentComponentManager componentManager() {
        return getComponentManager();
    }

    /** This is used to create the f_2 of your fragment.
     *
     * Please see {@link #getComponentManager()}.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /** Injects this fragment once. */
    protected void inject() {
        if (!injected) {
            injected = true;
            // The component must implement this injector interface; any other component makes the
            // cast throw ClassCastException.
            MicroSiteFragment_GeneratedInjector injector = (MicroSiteFragment_GeneratedInjector) generatedComponent();

            ((MicroSiteFragment_GeneratedInjector) injector).injectFragment((MicroSiteFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Returns null only when there is no base context and the fix is enabled; with the fix
        // disabled, the wrapper built earlier keeps being returned.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        ensureContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands out Hilt's view-model factory, which falls back to the fragment's default factory.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this,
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
        // The inflater is cloned with the wrapped context so that inflated views see the
        // fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        ContextWrapper wrapper = contextWrapper;
        // Any wrapper that already exists must belong to this same activity; attaching to a
        // different one fails this check instead of reusing the stale wrapper.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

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
