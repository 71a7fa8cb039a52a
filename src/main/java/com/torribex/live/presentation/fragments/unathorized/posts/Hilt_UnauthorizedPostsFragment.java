/*
 * Gives UnauthorizedPostsFragment a Hilt-aware context and fills its bus, cacheDataSourceFactory
 * and eventsHandler fields on first attach. Each onAttach overload calls super first, then
 * ensureContextWrapper builds one FragmentContextWrapper around the host context, then
 * injectIfNeeded reads values from the component that generatedComponent creates lazily. After
 * that, getContext, onGetLayoutInflater and getDefaultViewModelProviderFactory send the context,
 * inflated views and view models through the same component. The wrapper, the injected flag and
 * the manager are shared state, and nothing here resets any of them.
 */
package com.torribex.live.presentation.fragments.unathorized.posts;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import org.greenrobot.eventbus.EventBus;

import app.navigation.NavigationTarget;

import app.di3.AppComponentImpl;
import app.di3.AppComponent;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.coroutines.BasePostsViewModel;

public abstract class Hilt_UnauthorizedPostsFragment<VM extends BasePostsViewModel>
        extends BaseUnauthorizedPostsFragment<VM> implements GeneratedComponentManager<Object> {

    public FragmentContextWrapper contextWrapper;
    /**
     * Read from FragmentGetContextFix when the wrapper is built. When true, getContext keeps
     * returning the wrapper even after super.getContext() has gone null, for example after detach.
     */
    public boolean injectedContext;
    /**
     * Volatile so that the unlocked null check in generatedComponent sees a fully built manager
     * that another thread published.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Never cleared, so a reattached instance keeps the values from its first injection.
     */
    public boolean injected = false;

    @Override
    public final Context getContext() {
        // Before attach, super.getContext() is null and injectedContext is still false, so null is
        // returned instead of a wrapper around a null base.
        if (super.getContext() == null && !injectedContext) {
            return null;
        } else {
            ensureContextWrapper();
            return contextWrapper;
        }
    }

    public final void injectIfNeeded() {
        if (!injected) {
            // Set before any lookup, so a later call from either onAttach overload skips the body,
            // even if a lookup below throws.
            injected = true;
            // The component must be an AppComponentImpl and this must be an
            // UnauthorizedPostsFragment. Otherwise one of these casts throws ClassCastException.
            NavigationTarget entryPoint = (NavigationTarget) generatedComponent();
            UnauthorizedPostsFragment fragment = (UnauthorizedPostsFragment) this;
            AppComponentImpl componentImpl = (AppComponentImpl) entryPoint;
            AppComponent appComponent = componentImpl.appComponent;
            fragment.bus = (EventBus) appComponent.fragmentDependencyProvider.get();
            fragment.cacheDataSourceFactory = appComponent.createMediaCache();
            fragment.eventsHandler = componentImpl.buildBindings();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws IllegalStateException when a wrapper already exists for another activity, as
        // happens when one instance is attached to a new host.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        ensureContextWrapper();
        injectIfNeeded();
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            // Only runs after super.onAttach, so the base is the host context. The flag is read
            // from that same context.
            contextWrapper = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            injectedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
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
        // The clone wraps the inflater's context, so views inflated for this fragment can reach
        // the fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the lock is taken only while the manager is null, and the inner
        // check stops two threads that both saw null from creating two managers.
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
        // Wraps the superclass default factory, which is handed in as the fallback, so Hilt can
        // supply view models for this fragment.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
