/*
 * Gives a tag-search base fragment Hilt injection. On attach, both onAttach overloads wrap the
 * host context once via initHiltContext and then call injectFragment, which sets the bus of the
 * BaseSearchByTagFragment subclass from the app component. Unlike initHiltContext,
 * generatedComponent and getDefaultViewModelProviderFactory, the methods injectFragment,
 * getContext, both onAttach overloads and onGetLayoutInflater are not final, so a subclass can
 * override them.
 */
package com.torribex.live.presentation.fragments.tag;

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

import com.torribex.live.presentation.fragments.base.BaseFragment;

import tagsearch.BaseSearchByTagEntryPoint;
import tagsearch.SearchByTagInflater;

public abstract class Hilt_BaseSearchByTagFragment<TViewModel extends BaseViewModel, TViewBinding extends ViewBinding> extends BaseFragment<TViewModel, TViewBinding> implements GeneratedComponentManager<Object> {
    /**
     * Volatile so that the unlocked check in generatedComponent() sees either null or a completely built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public FragmentContextWrapper hiltContext;
    public boolean hasHostContext;
    /**
     * Set false in the constructor and true on the first injectFragment call; nothing here resets
     * it.
     */
    public boolean injected;
    public final Object componentLock;

    public Hilt_BaseSearchByTagFragment() {
        // SearchByTagInflater.INSTANCE, cast to a raw Function3, is the binding inflater handed to
        // BaseFragment.
        super((kotlin.jvm.functions.Function3) SearchByTagInflater.INSTANCE);
        this.componentLock = new Object();
        this.injected = false;
    }

    public final void initHiltContext() {
        if (this.hiltContext == null) {
            // super.getContext() is needed here because this class's getContext() calls
            // initHiltContext and would recurse while hiltContext is null.
            this.hiltContext = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasHostContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Both onAttach overloads call this virtually, so an override in a subclass replaces this
     * injection on either path.
     */
    public void injectFragment() {
        if (this.injected) {
            return;
        }
        this.injected = true;
        // This cast assumes the subclass is a BaseSearchByTagFragment, and the next cast assumes
        // generatedComponent() returns an AppComponentImpl.
        BaseSearchByTagEntryPoint entry = (BaseSearchByTagEntryPoint) this.generatedComponent();
        ((BaseSearchByTagFragment) this).bus = (EventBus) ((AppComponentImpl) entry).appComponent.fragmentDependencyProvider.get();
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

        // Returns the component object that injectFragment casts to BaseSearchByTagEntryPoint.
        return this.componentManager.generatedComponent();
    }

    @Override
    public Context getContext() {
        // Example: if the fragment is detached and hasHostContext is false, the result is null;
        // otherwise the wrapper is built if needed and returned.
        if (super.getContext() == null && !this.hasHostContext) {
            return null;
        } else {
            this.initHiltContext();
            return this.hiltContext;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Holds on the first attach, when hiltContext is null. On later attaches FragmentComponentManager.findActivity of
        // hiltContext must be this same activity.
        Preconditions.checkState(this.hiltContext == null || FragmentComponentManager.findActivity(this.hiltContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // Runs only after super.onAttach, so the host context is in place when initHiltContext
        // wraps it.
        this.initHiltContext();
        this.injectFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.initHiltContext();
        this.injectFragment();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory goes to Hilt's fragment factory as the delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call clones the inflater around a new FragmentContextWrapper built from the
        // inflater, not around hiltContext.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
