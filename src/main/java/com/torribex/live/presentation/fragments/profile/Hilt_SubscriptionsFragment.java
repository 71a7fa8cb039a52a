/*
 * Connects the subscriptions fragment to Hilt. The constructor supplies a binding inflater to the
 * base fragment. A context wrapper and a component manager are each created once, lazily, and the
 * first attach injects the event bus from the app component into the subclass. The attach
 * overloads share one order: the superclass attach comes first, then wrapper creation, then
 * injection guarded by a flag. Later calls to the guarded steps leave the state as it is.
 */
package com.torribex.live.presentation.fragments.profile;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import org.greenrobot.eventbus.EventBus;

import app.stories2.BaseViewModel;

import app.di3.AppComponentImpl;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.torribex.live.presentation.fragments.base.BaseFragment;

import app.fragments.SubscriptionsBindingInflater;
import fragments.SubscriptionsEntryPoint;

public abstract class Hilt_SubscriptionsFragment<TViewModel extends BaseViewModel, TViewBinding extends ViewBinding> extends BaseFragment<TViewModel, TViewBinding> implements GeneratedComponentManager<Object> {
    /**
     * Volatile because generatedComponent reads it outside the lock before deciding whether to
     * create it.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Monitor held only while creating the component manager.
     */
    public final Object componentManagerLock = new Object();
    /**
     * Guards one-time assignment of the injected field.
     */
    public boolean injected = false;

    public Hilt_SubscriptionsFragment() {
        // The base fragment receives the shared inflater instance cast to a three-argument Kotlin
        // function.
        super((kotlin.jvm.functions.Function3) SubscriptionsBindingInflater.INSTANCE);
    }

    @Override
    public final Context getContext() {
        // Returns null only while super.getContext() is null and contextIsHilt is false. After that it
        // always returns the one wrapper.
        if (super.getContext() == null && !contextIsHilt) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper contextWrapper = componentContext;
        // The wrapper from any earlier attach must point at the same activity object. A null
        // wrapper, as on the first attach, passes.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        injectIfNeeded();
    }

    @Override
    public final void onAttach(Context context) {
        // The wrapper is built after super.T, from whatever super.getContext() returns then.
        super.onAttach(context);
        ensureComponentContext();
        injectIfNeeded();
    }

    /**
     * Set once by ensureComponentContext; getContext returns it in place of the base context.
     */
    public FragmentContextWrapper componentContext;

    /**
     * Captured once from the feature flag. When true, getContext keeps returning the wrapper after
     * the base context becomes null.
     */
    public boolean contextIsHilt;

    public final void ensureComponentContext() {
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            contextIsHilt = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // The repeated test under the lock keeps a second thread from replacing the
                // manager the first one built.
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is the delegate inside the returned Hilt factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void injectIfNeeded() {
        if (!injected) {
            // Set before the lookups, so an exception from generatedComponent or a cast leaves the
            // flag true and injection is not attempted again.
            injected = true;
            // The component must implement SubscriptionsEntryPoint and be an AppComponentImpl, and
            // this must be a SubscriptionsFragment, or ClassCastException follows.
            SubscriptionsEntryPoint entryPoint = (SubscriptionsEntryPoint) generatedComponent();
            ((SubscriptionsFragment) this).bus = (EventBus) ((AppComponentImpl) entryPoint).appComponent.sourceProvider.get();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // A new wrapper is built from the inflater's context on each call, not the cached
        // componentContext.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
