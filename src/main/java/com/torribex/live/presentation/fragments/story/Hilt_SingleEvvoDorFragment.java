package com.torribex.live.presentation.fragments.story;

import dependency.FragmentDependency;

import Zb.g_2;
import Zb.k_2;

import app.di3.AppComponentImpl;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.provider.b_2;

import app.story.helpers.d_2;
import app.story.helpers.l_2;

import p5.u0_2;

import app.navigation6.StoryViewModel;
import app.navigation6.ProfileStoriesBindingInflater;
import app.navigation6.StoryNavigationMarker;

/**
 * Only a SingleEvvoDorFragment may extend this class, because injectFragment casts this to that
 * type.
 */
public abstract class Hilt_SingleEvvoDorFragment<VM extends StoryViewModel> extends BaseSingleStoryFragment<VM> implements b_2 {
    /**
     * Volatile so that the first, unsynchronized null check in d() cannot observe a half-built
     * manager.
     */
    public volatile g_2 componentManager;
    public k_2 hiltContext;
    public boolean hasHostContext;
    public boolean injected;
    public final Object componentLock;

    public Hilt_SingleEvvoDorFragment() {
        super(ProfileStoriesBindingInflater.INSTANCE);
        this.componentLock = new Object();
        this.injected = false;
    }

    /**
     * Builds once. After that, a different host context does not replace hiltContext or recompute
     * hasHostContext.
     */
    public final void initHiltContext() {
        if (this.hiltContext == null) {
            this.hiltContext = new k_2(super.getContext(), this);
            this.hasHostContext = l_2.N(super.getContext());
        }
    }

    public final void injectFragment() {
        if (this.injected) {
            return;
        }
        // The flag is raised before the work. If a cast or either factory call throws, bus,
        // bindings or cacheDataSourceFactory can stay unset for good.
        this.injected = true;
        // d() must return an AppComponentImpl for the second cast to succeed.
        StoryNavigationMarker entryPoint = (StoryNavigationMarker) this.d();
        SingleEvvoDorFragment fragment = (SingleEvvoDorFragment) this;
        AppComponentImpl comp = (AppComponentImpl) entryPoint;
        fragment.bus = (FragmentDependency) comp.appComponent.fragmentDependencyProvider.get();
        fragment.bindings = comp.buildBindings();
        fragment.cacheDataSourceFactory = comp.appComponent.createMediaCache();
    }

    // Creates the component manager once, guarded by double-checked locking.
    @Override
    public final Object d() {
        if (this.componentManager == null) {
            Object lock = this.componentLock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = new g_2(this);
                }
            }
        }

        return this.componentManager.d();
    }

    @Override
    public final Context getContext() {
        // A null base context with hasHostContext false yields null. In every other case the
        // cached hiltContext is returned, and it is created first if needed.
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
        // Passes on the first attach, when hiltContext is null, and later only if g_2.b of the
        // existing hiltContext equals this activity.
        u0_2.d(this.hiltContext == null || g_2.b(this.hiltContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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
        return d_2.l(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call builds a new k_2 from the inflater rather than reusing hiltContext.
        return inflater.cloneInContext(new k_2(inflater, this));
    }
}
