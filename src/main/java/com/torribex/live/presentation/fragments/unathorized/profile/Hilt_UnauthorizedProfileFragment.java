/*
 * Wires UnauthorizedProfileFragment, a BaseProfileOtherFragment, into Hilt through a per-instance
 * context wrapper and a component created on first use. The first onAttach builds the wrapper from
 * the host context, then injectIfNeeded reads the EventBus from that component. After that,
 * getContext, inflated layouts and the default view-model factory all go through the same wrapper
 * and component. None of the fields is reset after it is set.
 */
package com.torribex.live.presentation.fragments.unathorized.profile;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import org.greenrobot.eventbus.EventBus;

import unauthorized.UnauthorizedProfileEntryPoint;

import app.di3.AppComponentImpl;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.torribex.live.presentation.fragments.profile.BaseProfileOtherFragment;

import app.profile2.ProfileOtherBaseViewModel;

/**
 * Only bus is injected here. UnauthorizedProfileFragment gets no helper or delegate
 * from this class.
 */
public abstract class Hilt_UnauthorizedProfileFragment<VM extends ProfileOtherBaseViewModel>
        extends BaseProfileOtherFragment<VM> implements GeneratedComponentManager<Object> {

    public FragmentContextWrapper contextWrapper;
    /**
     * Copied from FragmentGetContextFix together with the wrapper. If true, getContext keeps
     * returning the wrapper after the base context becomes null.
     */
    public boolean injectedContext;
    /**
     * Volatile for the double-checked creation in generatedComponent.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
    public final Context getContext() {
        // Example: when detached with the flag false, the base is null, so the result is null and
        // no wrapper is built.
        if (super.getContext() == null && !injectedContext) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            // Both the wrapper and the flag come from super.getContext(). That is only non-null
            // after super.onAttach has run.
            contextWrapper = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            injectedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void injectIfNeeded() {
        if (!injected) {
            // Set first, so repeated attach calls and the two onAttach overloads inject at most
            // once.
            injected = true;
            // Requires the component to be an AppComponentImpl and this to be an
            // UnauthorizedProfileFragment. Otherwise a ClassCastException is thrown.
            UnauthorizedProfileEntryPoint entryPoint = (UnauthorizedProfileEntryPoint) generatedComponent();
            ((UnauthorizedProfileFragment) this).bus =
                    (EventBus) ((AppComponentImpl) entryPoint).appComponent.fragmentDependencyProvider.get();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Rejects reattaching this instance to a different activity from the one its existing
        // wrapper was built on.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater uses a wrapper around its own context and this fragment, so views
        // inflated here can resolve from the fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // The manager is created at most once. The lock is entered only while it is still null.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager =
                            new FragmentComponentManager(this);
                }
            }
        }

        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass default factory is passed to Hilt's factory as the fallback.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
