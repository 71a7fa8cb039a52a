/*
 * Connects the edit-profile fragment to Hilt. The constructor hands a binding inflater to the base
 * fragment. A single context wrapper replaces the base context for getContext. A per-fragment
 * component manager is created lazily and supplies the component from which the event bus is
 * copied into the subclass on the first attach. The attach order is fixed: superclass attach, then
 * wrapper, then injection guarded by a flag so it happens once.
 */
package com.torribex.live.presentation.fragments.profile.current;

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

import app.profile.ui.EditProfileBindingInflater;
import ui.EditProfileEntryPoint;

public abstract class Hilt_EditProfileFragment<TViewModel extends BaseViewModel, TViewBinding extends ViewBinding> extends BaseFragment<TViewModel, TViewBinding> implements GeneratedComponentManager<Object> {
    /**
     * Read outside the lock in generatedComponent; volatile makes the locked assignment visible
     * there.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Lock dedicated to creating the component manager.
     */
    public final Object componentManagerLock = new Object();
    /**
     * Once true, injectIfNeeded leaves the subclass field alone.
     */
    public boolean injected = false;

    public Hilt_EditProfileFragment() {
        // The base fragment receives the shared inflater instance cast to a three-argument Kotlin
        // function.
        super((kotlin.jvm.functions.Function3) EditProfileBindingInflater.INSTANCE);
    }

    @Override
    public final Context getContext() {
        // Null only when super.getContext() is null and contextIsHilt is false. Otherwise this returns the
        // one wrapper.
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
        // Compares the earlier wrapper's activity with the one now attached. A null wrapper
        // passes, while a different activity raises IllegalStateException.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        injectIfNeeded();
    }

    @Override
    public final void onAttach(Context context) {
        // super.T runs before the wrapper is built, so the wrapper uses super.getContext() as it is
        // afterwards.
        super.onAttach(context);
        ensureComponentContext();
        injectIfNeeded();
    }

    /**
     * Built lazily and kept; getContext returns this one wrapper.
     */
    public FragmentContextWrapper componentContext;

    /**
     * Taken from the feature flag when the wrapper is created, and consulted by getContext once
     * the base context is null.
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
                // The inner null test keeps the manager single even when two threads pass the
                // outer test together.
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory becomes the delegate of the returned Hilt factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void injectIfNeeded() {
        if (!injected) {
            // Set ahead of the lookups, so a thrown cast or component error is not retried.
            injected = true;
            // The component must implement EditProfileEntryPoint and be an AppComponentImpl, and
            // this must be an EditProfileFragment, for the casts to succeed.
            EditProfileEntryPoint entryPoint = (EditProfileEntryPoint) generatedComponent();
            ((EditProfileFragment) this).bus = (EventBus) ((AppComponentImpl) entryPoint).appComponent.sourceProvider.get();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // A new wrapper is made from the inflater's context for each clone, apart from
        // componentContext.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
