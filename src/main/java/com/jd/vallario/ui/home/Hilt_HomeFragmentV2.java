/*
 * Gives HomeFragmentV2 Hilt dependency injection by wrapping the host context, lazily building one
 * FragmentComponentManager and injecting the fragment once through
 * HomeFragmentV2_GeneratedInjector. getContext, the layout inflater and the default ViewModel
 * factory all go through that component context, so views and ViewModels made by the fragment
 * reach the same component. The shared state is the context wrapper, the getContext flag, the
 * lazily created manager and the one-time injection flag. It also holds a New Relic Trace for the
 * agent.
 */
package com.jd.vallario.ui.home;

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

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

@Instrumented
public abstract class Hilt_HomeFragmentV2 extends Fragment implements GeneratedComponentManager, TraceFieldInterface {

    /**
     * Built on the first call to initializeComponentContext and never cleared, so it outlives
     * detach.
     */
    private ContextWrapper componentContext;

    /**
     * Set from FragmentGetContextFix; when true, getContext keeps returning the stored wrapper
     * even after super.getContext() becomes null.
     */
    private boolean contextInjected;

    /**
     * Volatile so the double-checked locking in componentManager publishes a fully built manager
     * to other threads.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentLock = new Object();

    /**
     * Makes inject a no-op after its first run.
     */
    private boolean injectionDone = false;

    public Trace trace;

    Hilt_HomeFragmentV2() {
        super();
    }

    @Override
    public Context getContext() {
        // Null only when the fragment has no host context and the flag is false. For example, with
        // the fix disabled on a detached fragment, contextInjected is true and the stored wrapper
        // is still returned.
        if (!(super.getContext() != null || contextInjected)) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            // The second null check inside the lock stops two threads from each creating a
            // manager.
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        if (!injectionDone) {
            // The flag is set before the injector call, so a repeated call skips injection.
            injectionDone = true;
            ((HomeFragmentV2_GeneratedInjector) generatedComponent()).injectHomeFragmentV2((HomeFragmentV2) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(final Context context) {
        // Super runs first so super.getContext() is non-null when the wrapper is built.
        super.onAttach(context);
        initializeComponentContext();
        // Fragment.onAttach(Context) calls the Activity overload when the host is an Activity, so
        // injection usually happens there first and this call finds injectionDone already set.
        inject();
    }

    // Clones the inflater into the fragment's component context.
    @Override
    public LayoutInflater onGetLayoutInflater(final Bundle savedInstanceState) {
        final LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater
                .cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        final ContextWrapper contextWrapper = componentContext;
        // Fails if a wrapper from an earlier attach belongs to a different activity, as happens
        // when a fragment instance is reattached to a new host.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initializeComponentContext();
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
