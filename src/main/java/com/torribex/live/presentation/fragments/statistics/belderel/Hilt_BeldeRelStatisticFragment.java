package com.torribex.live.presentation.fragments.statistics.belderel;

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

import com.torribex.live.presentation.fragments.base.BaseBottomDialogFragment;

import i2.a_2;

import app.story.helpers.d_2;
import app.story.helpers.l_2;

import p5.u0_2;

import belderel.BeldeRelStatisticBindingInflater;
import belderel.BeldeRelStatisticEntryPoint;

/**
 * Only a BeldeRelStatisticFragment may extend this class, because injectFragment casts this to
 * that type.
 */
public abstract class Hilt_BeldeRelStatisticFragment<TViewModel extends BaseViewModel, TViewBinding extends a_2> extends BaseBottomDialogFragment<TViewModel, TViewBinding> implements b_2 {
    /**
     * Volatile so that a thread skipping the lock in d() sees a fully built manager, never a
     * partly constructed one.
     */
    public volatile g_2 componentManager;
    public k_2 hiltContext;
    public boolean hasHostContext;
    public boolean injected;
    public final Object componentLock;

    public Hilt_BeldeRelStatisticFragment() {
        super(BeldeRelStatisticBindingInflater.INSTANCE, true);
        this.componentLock = new Object();
        this.injected = false;
    }

    /**
     * Builds hiltContext only once, so later attaches keep the object made from the first host
     * context.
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
        // Set before the lookup, so if a cast or the provider throws, injection is not retried on
        // a later attach.
        this.injected = true;
        // The casts need d() to return an AppComponentImpl and this to be a
        // BeldeRelStatisticFragment, or a ClassCastException is thrown.
        BeldeRelStatisticEntryPoint entry = (BeldeRelStatisticEntryPoint) this.d();
        ((BeldeRelStatisticFragment) this).bus = (FragmentDependency) ((AppComponentImpl) entry).appComponent.fragmentDependencyProvider.get();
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
        // only if g_2.b of the existing hiltContext is this same activity.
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
        // A new k_2 is built on every call, separate from hiltContext.
        return inflater.cloneInContext(new k_2(inflater, this));
    }
}
