/*
 * Brings Hilt injection to the unauthorized comments fragment. Either onAttach overload first
 * wraps the host context once in initHiltContext. Then injectFragment sets the bus and events
 * handler of the UnauthorizedCommentsFragment subclass from the AppComponentImpl that
 * generatedComponent() returns. The FragmentComponentManager behind generatedComponent() is built
 * lazily under componentLock, and getContext() and onGetLayoutInflater() supply contexts wrapped
 * for this fragment.
 */
package com.torribex.live.presentation.fragments.unathorized.comments;

import androidx.viewbinding.ViewBinding;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import org.greenrobot.eventbus.EventBus;

import app.comments.actions.CommentsNavDirections;
import app.comments6.CommentsBindingInflater;

import app.comments4.BaseCommentsViewModel;

import app.di3.AppComponentImpl;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.torribex.live.presentation.fragments.comments.BaseCommentsFragment;

public abstract class Hilt_UnauthorizedCommentsFragment<VM extends BaseCommentsViewModel, VB extends ViewBinding> extends BaseCommentsFragment<VM, VB> implements GeneratedComponentManager<Object> {
    /**
     * Volatile so that a reader that skips the lock in generatedComponent() never sees a partly built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public FragmentContextWrapper hiltContext;
    /**
     * False until initHiltContext copies it from FragmentGetContextFix; when true, getContext
     * still returns hiltContext after the host context becomes null.
     */
    public boolean hasHostContext;
    public boolean injected;
    public final Object componentLock;

    public Hilt_UnauthorizedCommentsFragment() {
        // CommentsBindingInflater.INSTANCE, cast to a raw Function3, is the binding inflater
        // BaseCommentsFragment receives.
        super((kotlin.jvm.functions.Function3) CommentsBindingInflater.INSTANCE);
        this.componentLock = new Object();
        this.injected = false;
    }

    public final void initHiltContext() {
        if (this.hiltContext == null) {
            // super.getContext() avoids the override below, which calls this method and would
            // recurse while hiltContext is null.
            this.hiltContext = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasHostContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void injectFragment() {
        if (this.injected) {
            return;
        }
        // Raised before the lookup, so a later call from the other onAttach overload finds it set
        // and returns without injecting again.
        this.injected = true;
        // generatedComponent() must return an AppComponentImpl, or the cast two lines down throws.
        CommentsNavDirections entry = (CommentsNavDirections) this.generatedComponent();
        // The cast requires this to be an UnauthorizedCommentsFragment; any other subclass gets a
        // ClassCastException here.
        UnauthorizedCommentsFragment fragment = (UnauthorizedCommentsFragment) this;
        AppComponentImpl comp = (AppComponentImpl) entry;
        fragment.bus = (EventBus) comp.appComponent.fragmentDependencyProvider.get();
        fragment.eventsHandler = comp.buildBindings();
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

        // Returns the component that injectFragment treats as both CommentsNavDirections and
        // AppComponentImpl.
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Example: detached with hasHostContext false returns null; once attached, the first call
        // builds hiltContext and each later call returns the same object.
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
        // True on the first attach, when hiltContext is null. Afterwards it is true only if FragmentComponentManager.findActivity
        // of the existing hiltContext is this activity.
        Preconditions.checkState(this.hiltContext == null || FragmentComponentManager.findActivity(this.hiltContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // Placed after super.onAttach so the host context already exists when initHiltContext
        // wraps it.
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
        // Hilt's fragment factory takes the superclass's default factory as its delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // A new FragmentContextWrapper is created from the inflater on every call, independent of hiltContext.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
