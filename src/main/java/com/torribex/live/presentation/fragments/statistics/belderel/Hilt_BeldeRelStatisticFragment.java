package com.torribex.live.presentation.fragments.statistics.belderel;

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

import androidx.lifecycle.ViewModelProvider;

import com.torribex.live.presentation.fragments.base.BaseBottomDialogFragment;

import belderel.BeldeRelStatisticBindingInflater;
import belderel.BeldeRelStatisticEntryPoint;

/**
 * Only a BeldeRelStatisticFragment may extend this class, because injectFragment casts this to
 * that type.
 */
public abstract class Hilt_BeldeRelStatisticFragment<TViewModel extends BaseViewModel, TViewBinding extends ViewBinding> extends BaseBottomDialogFragment<TViewModel, TViewBinding> implements GeneratedComponentManager<Object> {
    /**
     * Volatile so that a thread skipping the lock in generatedComponent() sees a fully built manager, never a
     * partly constructed one.
     */
    public volatile FragmentComponentManager componentManager;
    public FragmentContextWrapper hiltContext;
    public boolean hasHostContext;
    public boolean injected;
    public final Object componentLock;

    public Hilt_BeldeRelStatisticFragment() {
        super((kotlin.jvm.functions.Function3) BeldeRelStatisticBindingInflater.INSTANCE, true);
        this.componentLock = new Object();
        this.injected = false;
    }

    /**
     * Builds hiltContext only once, so later attaches keep the object made from the first host
     * context.
     */
    public final void initHiltContext() {
        if (this.hiltContext == null) {
            this.hiltContext = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasHostContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void injectFragment() {
        if (this.injected) {
            return;
        }
        // Set before the lookup, so if a cast or the provider throws, injection is not retried on
        // a later attach.
        this.injected = true;
        // The casts need generatedComponent() to return an AppComponentImpl and this to be a
        // BeldeRelStatisticFragment, or a ClassCastException is thrown.
        BeldeRelStatisticEntryPoint entry = (BeldeRelStatisticEntryPoint) this.generatedComponent();
        ((BeldeRelStatisticFragment) this).bus = (EventBus) ((AppComponentImpl) entry).appComponent.fragmentDependencyProvider.get();
    }

    // Creates the component manager once, guarded by double-checked locking.
    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            Object lock = this.componentLock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }

        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Returns null only when the base has no context and hasHostContext is false. Otherwise it
        // returns the same hiltContext, even while the base context is null.
        if (super.getContext() == null && !this.hasHostContext) {
            return null;
        } else {
            this.initHiltContext();
            return this.hiltContext;
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // The condition holds on the first attach, while hiltContext is still null, and afterwards
        // only if FragmentComponentManager.findActivity of the existing hiltContext is this same activity.
        Preconditions.checkState(this.hiltContext == null || FragmentComponentManager.findActivity(this.hiltContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initHiltContext();
        this.injectFragment();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.initHiltContext();
        this.injectFragment();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // A new FragmentContextWrapper is built on every call, separate from hiltContext.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
