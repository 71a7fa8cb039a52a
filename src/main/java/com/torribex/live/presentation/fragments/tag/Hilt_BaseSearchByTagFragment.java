package com.torribex.live.presentation.fragments.tag;

import dependency.FragmentDependency;

import app.stories2.BaseViewModel;

import Zb.g_2;
import Zb.k_2;

import app.di3.AppComponentImpl;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.provider.b_2;

import com.torribex.live.presentation.fragments.base.BaseFragment;

import i2.a_2;

import app.story.helpers.d_2;
import app.story.helpers.l_2;

import p5.u0_2;

import tagsearch.BaseSearchByTagEntryPoint;
import tagsearch.SearchByTagInflater;

/**
 * Several methods here are not final because Hilt_SearchByTagFragment overrides them with its own
 * fields.
 */
public abstract class Hilt_BaseSearchByTagFragment<TViewModel extends BaseViewModel, TViewBinding extends a_2> extends BaseFragment<TViewModel, TViewBinding> implements b_2 {
    /**
     * Volatile so that the unlocked check in d() sees either null or a completely built manager.
     */
    public volatile g_2 componentManager;
    public k_2 hiltContext;
    public boolean hasHostContext;
    public boolean injected;
    public final Object componentLock;

    public Hilt_BaseSearchByTagFragment() {
        super(SearchByTagInflater.INSTANCE);
        this.componentLock = new Object();
        this.injected = false;
    }

    /**
     * Uses BaseFragment's context, not the getContext override below, so a subclass override does
     * not change what is wrapped here.
     */
    public final void initHiltContext() {
        if (this.hiltContext == null) {
            this.hiltContext = new k_2(super.getContext(), this);
            this.hasHostContext = l_2.N(super.getContext());
        }
    }

    /**
     * Not final: Hilt_SearchByTagFragment replaces this method with its own flag, and there this
     * body and the injected flag are never used.
     */
    public void injectFragment() {
        if (this.injected) {
            return;
        }
        this.injected = true;
        // This cast assumes the subclass is a BaseSearchByTagFragment, and the next cast assumes
        // d() returns an AppComponentImpl.
        BaseSearchByTagEntryPoint entry = (BaseSearchByTagEntryPoint) this.d();
        ((BaseSearchByTagFragment) this).bus = (FragmentDependency) ((AppComponentImpl) entry).appComponent.fragmentDependencyProvider.get();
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
    public Context getContext() {
        // Returns null only when the base context is null and hasHostContext is false.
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
        // Holds on the first attach, when hiltContext is null. On later attaches g_2.b of
        // hiltContext must be this same activity.
        u0_2.d(this.hiltContext == null || g_2.b(this.hiltContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initHiltContext();
        // Dispatches to any subclass override, so that override's own flag decides whether
        // injection runs.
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
        return d_2.l(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(new k_2(inflater, this));
    }
}
