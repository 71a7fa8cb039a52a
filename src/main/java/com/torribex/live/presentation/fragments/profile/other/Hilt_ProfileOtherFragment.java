/*
 * Supplies a profile fragment with its injection setup: a wrapped context, a lazily created
 * fragment component and one-time field injection. Attaching builds the context wrapper, then
 * injectOnce() asks generatedComponent() for the component and assigns the EventBus field on the
 * concrete ProfileOtherFragment. getContext() and onGetLayoutInflater() hand out wrapped contexts,
 * and the view-model factory is wrapped as well. componentContext and contextInjected are set
 * together once, injected flips once, and componentManager is created under componentLock.
 */
package com.torribex.live.presentation.fragments.profile.other;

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

import com.torribex.live.presentation.fragments.profile.BaseProfileOtherFragment;

import profile.ProfileOtherEntryPoint;

import app.profile2.ProfileOtherBaseViewModel;

public abstract class Hilt_ProfileOtherFragment<VM extends ProfileOtherBaseViewModel> extends BaseProfileOtherFragment<VM> implements GeneratedComponentManager<Object> {
    /**
     * Null until the first ensureComponentContext() call, then kept for the fragment's lifetime;
     * the attach check compares the activity it resolves to with the new one.
     */
    public FragmentContextWrapper componentContext;
    /**
     * When true, getContext() keeps returning the wrapper after the host context is gone, instead
     * of null.
     */
    public boolean contextInjected;
    /**
     * Volatile so a thread that reads a non-null value outside the lock also sees a fully built
     * manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock;
    /**
     * This class never clears it, so a fragment attached a second time is not injected again.
     */
    public boolean injected;

    public Hilt_ProfileOtherFragment() {
        this.componentLock = new Object();
        this.injected = false;
    }

    @Override
    public final Context getContext() {
        // contextInjected is only set together with componentContext, so when it is true the
        // wrapper exists and is returned even if super.getContext() is null.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        ensureComponentContext();
        return this.componentContext;
    }

    public final void ensureComponentContext() {
        if (this.componentContext == null) {
            // Captures super.getContext() at the first call only; later calls keep this wrapper.
            this.componentContext = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // Injects the fragment's dependencies from the component, only once.
    public final void injectOnce() {
        // The flag is set before the component is read, so a throw from generatedComponent() or get() is not
        // retried.
        if (!this.injected) {
            this.injected = true;
            // Both casts must hold, or attach fails with a ClassCastException: the component must
            // implement ProfileOtherEntryPoint and be an AppComponentImpl, and this must be a
            // ProfileOtherFragment.
            ProfileOtherEntryPoint entryPoint = (ProfileOtherEntryPoint) generatedComponent();
            ((ProfileOtherFragment) this).bus = (EventBus) ((AppComponentImpl) entryPoint).appComponent.fragmentDependencyProvider.get();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper contextWrapper = this.componentContext;
        // Attaching to activity A and later to activity B fails here, because the wrapper built on
        // the first attach still resolves to A.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        injectOnce();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // If both onAttach overloads run for one attach, the null check and the injected flag turn
        // this second pass into a no-op.
        ensureComponentContext();
        injectOnce();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // A new wrapper is built on every call, around the inflater's own context rather than the
        // cached componentContext.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    // Creates the component manager lazily with double-checked locking.
    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
