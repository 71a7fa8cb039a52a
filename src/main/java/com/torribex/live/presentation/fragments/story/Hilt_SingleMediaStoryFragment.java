/*
 * Wires Hilt injection into a single-media story fragment. On attach, each onAttach overload sets
 * up a fragment-bound context wrapper through initHiltContext. Then injectFragment fills the
 * SingleMediaStoryFragment subclass's bus, events handler and cache data source factory from the
 * AppComponentImpl returned by generatedComponent(). The component manager is made once under
 * componentLock, and the injected flag keeps injection from running twice when both attach paths
 * fire.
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
import stories.StoryEntryPoint;

public abstract class Hilt_SingleMediaStoryFragment<VM extends StoryViewModel> extends BaseSingleStoryFragment<VM> implements GeneratedComponentManager<Object> {
    /**
     * Volatile so that the unlocked read in generatedComponent() never sees a partly constructed manager.
     */
    public volatile FragmentComponentManager componentManager;
    public FragmentContextWrapper hiltContext;
    /**
     * Stays false until initHiltContext reads FragmentGetContextFix; once true, getContext returns
     * hiltContext even when the host context is null.
     */
    public boolean hasHostContext;
    public boolean injected;
    public final Object componentLock;

    public Hilt_SingleMediaStoryFragment() {
        // PagerBinding::inflate is handed to BaseSingleStoryFragment, through a raw Function3
        // cast, as its view binding factory.
        super((kotlin.jvm.functions.Function3) (kotlin.jvm.functions.Function3<LayoutInflater, android.view.ViewGroup, Boolean, app.ui.binding.PagerBinding>) app.ui.binding.PagerBinding::inflate);
        this.componentLock = new Object();
        this.injected = false;
    }

    public final void initHiltContext() {
        if (this.hiltContext == null) {
            // Reads super.getContext() directly; calling the getContext() override here would loop
            // back into this method before hiltContext is set.
            this.hiltContext = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasHostContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void injectFragment() {
        if (this.injected) {
            return;
        }
        // The flag is raised before the component lookup, so a later call from the other onAttach
        // overload returns at once.
        this.injected = true;
        // The casts below depend on generatedComponent() returning an AppComponentImpl and on this
        // being a SingleMediaStoryFragment; otherwise a ClassCastException is thrown.
        StoryEntryPoint entryPoint = (StoryEntryPoint) this.generatedComponent();
        SingleMediaStoryFragment fragment = (SingleMediaStoryFragment) this;
        AppComponentImpl comp = (AppComponentImpl) entryPoint;
        fragment.bus = (EventBus) comp.appComponent.fragmentDependencyProvider.get();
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

        // The manager hands back the component that injectFragment casts to StoryEntryPoint.
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Example: unattached with hasHostContext false gives null; attached gives hiltContext,
        // built on the first call and reused after.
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
        // The condition is true on the first attach, when hiltContext is null. On later attaches
        // it is true only if FragmentComponentManager.findActivity of the existing hiltContext is this activity.
        Preconditions.checkState(this.hiltContext == null || FragmentComponentManager.findActivity(this.hiltContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // Called after super.onAttach so that initHiltContext sees the host context when it builds
        // the wrapper.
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
        // Wraps the superclass's default factory with Hilt's fragment factory, which receives it
        // as the delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // A fresh FragmentContextWrapper wraps the inflater on each call and is distinct from hiltContext.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
