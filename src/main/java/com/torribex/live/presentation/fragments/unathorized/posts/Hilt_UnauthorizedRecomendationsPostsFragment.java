/*
 * Attaches a Hilt context to UnauthorizedRecomendationsPostsFragment and injects its bus,
 * cacheDataSourceFactory and eventsHandler once. The onAttach overloads set the order: super
 * first, then one FragmentContextWrapper from ensureContextWrapper, then injectIfNeeded, which
 * looks up a lazily created component. The same component backs getContext, layout inflation and
 * the default view-model factory. The shared fields are written once and never reset.
 */
package com.torribex.live.presentation.fragments.unathorized.posts;

import navigation.FlipItem;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import org.greenrobot.eventbus.EventBus;

import app.di3.AppComponentImpl;
import app.di3.AppComponent;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.coroutines.BasePostsViewModel;

public abstract class Hilt_UnauthorizedRecomendationsPostsFragment<VM extends BasePostsViewModel> extends BaseUnauthorizedPostsFragment<VM> implements GeneratedComponentManager<Object> {

    public FragmentContextWrapper contextWrapper;
    /**
     * When FragmentGetContextFix reports the fix as disabled, this stays true, and getContext
     * returns the wrapper even after the base context is gone.
     */
    public boolean injectedContext;
    /**
     * Volatile, paired with componentManagerLock, so that a manager created on one thread is seen
     * whole by the unlocked read on another.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Guards against a second pass when both onAttach overloads run, or when the fragment is
     * attached again.
     */
    public boolean injected = false;

    @Override
    public final Context getContext() {
        // A null base with the flag false means the fragment is not attached, so no wrapper is
        // built yet.
        if (super.getContext() == null && !injectedContext) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    public final void injectIfNeeded() {
        if (!injected) {
            injected = true;
            // The component is cast through FlipItem to AppComponentImpl, and this to
            // UnauthorizedRecomendationsPostsFragment. A mismatch in either throws
            // ClassCastException.
            FlipItem entryPoint = (FlipItem) generatedComponent();
            UnauthorizedRecomendationsPostsFragment fragment = (UnauthorizedRecomendationsPostsFragment) this;
            AppComponentImpl componentImpl = (AppComponentImpl) entryPoint;
            AppComponent appComponent = componentImpl.appComponent;
            // The provider's result is cast to EventBus, so a provider of any other type fails
            // here.
            fragment.bus = (EventBus) appComponent.fragmentDependencyProvider.get();
            fragment.cacheDataSourceFactory = appComponent.createMediaCache();
            fragment.eventsHandler = componentImpl.buildBindings();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails with IllegalStateException when an existing wrapper belongs to an activity other
        // than the one now attaching.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        ensureContextWrapper();
        injectIfNeeded();
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            // Called after super.onAttach, so super.getContext() is the host's context and not
            // null.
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
        // Inflated views get a context that wraps the inflater's context and this fragment, so
        // they can resolve dependencies from its component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Only the first caller takes the lock. The second null check inside keeps concurrent
        // first calls to one manager.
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
        // Hilt's fragment factory is layered over the superclass default, which it receives as the
        // fallback.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
