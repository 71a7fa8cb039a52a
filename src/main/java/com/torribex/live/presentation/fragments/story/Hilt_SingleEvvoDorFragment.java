/*
 * Connects a story fragment to Hilt injection. When the fragment attaches, either onAttach
 * overload first wraps the host context with initHiltContext and then runs injectFragment, which
 * pulls the event bus, an events handler and a cache data source factory from the app component
 * into the SingleEvvoDorFragment subclass. generatedComponent() builds its
 * FragmentComponentManager lazily under componentLock. getContext() and onGetLayoutInflater() hand
 * out contexts wrapped for this fragment rather than the bare host context.
 */
package com.torribex.live.presentation.fragments.story;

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

import androidx.lifecycle.ViewModelProvider;

import app.navigation6.StoryViewModel;
import app.navigation6.StoryNavigationMarker;

/**
 * Only a SingleEvvoDorFragment may extend this class, because injectFragment casts this to that
 * type.
 */
public abstract class Hilt_SingleEvvoDorFragment<VM extends StoryViewModel> extends BaseSingleStoryFragment<VM> implements GeneratedComponentManager<Object> {
    /**
     * Volatile so that the first, unsynchronized null check in generatedComponent() cannot observe a half-built
     * manager.
     */
    public volatile FragmentComponentManager componentManager;
    public FragmentContextWrapper hiltContext;
    /**
     * Copied from FragmentGetContextFix in initHiltContext and false until then; when true,
     * getContext keeps returning hiltContext after super.getContext() turns null.
     */
    public boolean hasHostContext;
    public boolean injected;
    public final Object componentLock;

    public Hilt_SingleEvvoDorFragment() {
        // The base class gets PagerBinding::inflate, cast to a raw Function3, as the function it
        // calls to build the view binding.
        super((kotlin.jvm.functions.Function3) (kotlin.jvm.functions.Function3<LayoutInflater, android.view.ViewGroup, Boolean, app.ui.binding.PagerBinding>) app.ui.binding.PagerBinding::inflate);
        // The lock object is final and made here, so every call to generatedComponent()
        // synchronizes on the same monitor.
        this.componentLock = new Object();
        this.injected = false;
    }

    public final void initHiltContext() {
        if (this.hiltContext == null) {
            // super.getContext() is used rather than getContext(), since the override below calls
            // this method and would recurse while hiltContext is still null.
            this.hiltContext = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasHostContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void injectFragment() {
        if (this.injected) {
            return;
        }
        // Both onAttach overloads end by calling this method, so the flag turns any later call
        // into a no-op.
        this.injected = true;
        // generatedComponent() must return an AppComponentImpl for the second cast to succeed.
        StoryNavigationMarker entryPoint = (StoryNavigationMarker) this.generatedComponent();
        SingleEvvoDorFragment fragment = (SingleEvvoDorFragment) this;
        AppComponentImpl comp = (AppComponentImpl) entryPoint;
        fragment.bus = (EventBus) comp.appComponent.fragmentDependencyProvider.get();
        // The events handler comes from buildBindings() on the component itself, while the bus and
        // cache factory come from its appComponent.
        fragment.eventsHandler = comp.buildBindings();
        fragment.cacheDataSourceFactory = comp.appComponent.createMediaCache();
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
        // Example: before any attach, super.getContext() is null and hasHostContext is false, so
        // null is returned; after attach, the first call builds hiltContext and later calls return
        // that same wrapper.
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
        // Passes on the first attach, when hiltContext is null, and later only if FragmentComponentManager.findActivity of the
        // existing hiltContext equals this activity.
        Preconditions.checkState(this.hiltContext == null || FragmentComponentManager.findActivity(this.hiltContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // Runs after super.onAttach, so the super.getContext() read inside initHiltContext already
        // sees the host context.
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
        // Hilt's fragment factory is returned, with the superclass's default factory passed in as
        // its delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call builds a new FragmentContextWrapper from the inflater rather than reusing hiltContext.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
