/*
 * Base class for ShareFlipsAppsDialog that adds Hilt wiring on top of ShareAppsDialog; with no
 * constructor of its own, the implicit one calls ShareAppsDialog's no-argument constructor. The
 * first attach wraps the host context once in a FragmentContextWrapper that getContext returns
 * from then on, and sets the subclass's bus to the session EventBus from AppComponentImpl.
 * Inflaters are cloned onto fresh wrappers and ViewModels come from Hilt's fragment factory.
 */
package com.torribex.live.presentation.fragments.flips.share;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import app.di3.AppComponentImpl;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.torribex.live.presentation.fragments.share_content.share_apps.base.ShareAppsDialog;

import flipsshare.FlipsShareComponent;

public abstract class Hilt_ShareFlipsAppsDialog
        extends ShareAppsDialog
        implements GeneratedComponentManager<Object> {
    /**
     * Wrapper handed out by getContext; built once and reused for the dialog's whole life.
     */
    public FragmentContextWrapper componentManager;
    public final Object componentLock = new Object();
    /**
     * Holds FragmentGetContextFix's result; when true, getContext keeps returning the wrapper
     * after the base context is cleared.
     */
    public boolean componentInjected;
    /**
     * Volatile, paired with componentLock, so the unlocked check in generatedComponent is sound.
     */
    public volatile FragmentComponentManager generatedComponent;
    /**
     * Set ahead of the casts, so injection is never retried even if it throws.
     */
    public boolean injectionDone = false;

    @Override
    public final Context getContext() {
        // Before the first attach the base context is null and the flag is false, so null is
        // returned rather than a wrapper.
        if (super.getContext() == null && !componentInjected) {
            return null;
        }
        ensureComponentManager();
        return componentManager;
    }

    public final void ensureComponentManager() {
        if ((componentManager == null)) {
            // Only reached with a non-null base context, since the first call follows
            // super.onAttach.
            componentManager = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            componentInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void injectFragment() {
        // Dependencies are injected only on the first attach.
        if (!injectionDone) {
            injectionDone = true;
            // The object from generatedComponent() must be both FlipsShareComponent and AppComponentImpl.
            FlipsShareComponent msgComp = (FlipsShareComponent) generatedComponent();
            ((ShareFlipsAppsDialog) this).bus = (org.greenrobot.eventbus.EventBus) ((AppComponentImpl) msgComp).appComponent.sessionEventBusProvider.get();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper c;;
        // The first attach passes because componentManager is still null. After that, FragmentComponentManager.findActivity of the
        // kept manager must equal this activity.
        Preconditions.checkState(((c = componentManager) == null) || (FragmentComponentManager.findActivity(c) == activity), "onAttach called multiple times with different Context! "
                + "Hilt Fragments should not be retained.");
        ensureComponentManager();
        injectFragment();
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        ensureComponentManager();
        // Same two steps as the Activity overload; their guards make a second run in one attach a
        // no-op.
        injectFragment();
    }

    @NonNull
    @Override
    public final LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // A new FragmentContextWrapper wraps each inflater, so inflated views see a wrapped
        // context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Created once, guarded by double-checked locking.
        if (generatedComponent == null) {
            synchronized (componentLock) {
                if (generatedComponent == null) {
                    generatedComponent = new FragmentComponentManager(this);
                }
            }
        }
        // Callers get generatedComponent.generatedComponent(), not the FragmentComponentManager itself.
        return generatedComponent.generatedComponent();
    }

    @NonNull
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The base factory is passed as the delegate for ViewModels outside Hilt.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
