/*
 * Connects the edit-story-cover dialog to Hilt on top of its story cover dialog base. It replaces
 * the fragment's context with a wrapper built once, creates a component manager lazily, and
 * injects the event bus from the app component into the subclass on the first attach. Both attach
 * overloads call the superclass first, then build the wrapper, then inject. The injection flag and
 * the null checks keep those steps from repeating.
 */
package com.torribex.live.presentation.fragments.profile.current;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import org.greenrobot.eventbus.EventBus;

import app.di3.AppComponentImpl;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.profile.ui.StateViewModel;
import ui.EditStoryCoverEntryPoint;

public abstract class Hilt_EditStoryCoverDialogFragment<VM extends StateViewModel> extends StoryCoverDialogFragment<VM> implements GeneratedComponentManager<Object> {
    /**
     * Volatile field read on generatedComponent's lock-free path.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Monitor used only to create componentManager once.
     */
    public final Object componentManagerLock = new Object();
    /**
     * One-way guard for the single injection.
     */
    public boolean injected = false;

    @Override
    public final Context getContext() {
        // Returns null only while super.getContext() is null and contextIsHilt is false.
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
        // Passes when no wrapper exists yet. Otherwise the wrapper's activity must be the same
        // object as the one being attached, else IllegalStateException.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        injectIfNeeded();
    }

    @Override
    public final void onAttach(Context context) {
        // super.T first, so the wrapper is built from super.getContext() after that call.
        super.onAttach(context);
        ensureComponentContext();
        injectIfNeeded();
    }

    /**
     * Assigned once by ensureComponentContext; getContext returns it instead of the base context,
     * even after the base context is gone.
     */
    public FragmentContextWrapper componentContext;

    /**
     * Captured from the feature flag together with the wrapper.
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
                // Checked again under the lock so a waiting thread does not replace the manager.
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory delegates to the superclass factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void injectIfNeeded() {
        if (!injected) {
            // Marked before the lookups, so a failure is not retried and the second attach
            // overload skips injection.
            injected = true;
            // The component must implement EditStoryCoverEntryPoint and be an AppComponentImpl,
            // and this must be an EditStoryCoverDialogFragment, or a ClassCastException is thrown.
            EditStoryCoverEntryPoint entryPoint = (EditStoryCoverEntryPoint) generatedComponent();
            ((EditStoryCoverDialogFragment) this).bus = (EventBus) ((AppComponentImpl) entryPoint).appComponent.sourceProvider.get();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // A fresh wrapper built from the inflater's context backs each cloned inflater.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
