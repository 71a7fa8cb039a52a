package com.torribex.live.presentation.fragments.search;

import common.FragmentDependency;

import app.stories2.BaseViewModel;

import Zb.g_2;
import Zb.k_2;

import app.di3.AppComponent;
import app.di3.AppComponentImpl;

import app.provider.b_2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.d0_2;

import com.torribex.live.presentation.fragments.base.BaseBottomDialogFragment;

import app.navigation5.ReelsStoriesBindingInflater;
import search.ReelsStoriesEntryPoint;

import i2.a_2;

import app.story.helpers.d_2;
import app.story.helpers.l_2;

import p5.u0_2;

/**
 * injectOnce casts this to ReelsStoriesFragment, so only that subclass can be attached without a
 * ClassCastException.
 */
public abstract class Hilt_ReelsStoriesFragment<TViewModel extends BaseViewModel, TViewBinding extends a_2> extends BaseBottomDialogFragment<TViewModel, TViewBinding> implements b_2 {
    public k_2 componentContext;
    public boolean contextInjected;
    public volatile g_2 componentManager;
    public final Object componentLock;
    public boolean injected;

    public Hilt_ReelsStoriesFragment() {
        super(ReelsStoriesBindingInflater.BINDING_INFLATER, true);
        this.componentLock = new Object();
        this.injected = false;
    }

    @Override
    public final Context D() {
        // contextInjected is only set alongside componentContext, so a true flag means the cached
        // wrapper is returned even when super.D() is null.
        if (super.D() == null && !this.contextInjected) {
            return null;
        }
        ensureComponentContext();
        return this.componentContext;
    }

    public final void ensureComponentContext() {
        if (this.componentContext == null) {
            // super.D() is read once here; the null check keeps later calls from rebuilding the
            // wrapper.
            this.componentContext = new k_2(super.D(), this);
            this.contextInjected = l_2.N(super.D());
        }
    }

    // Injects the fragment's dependencies from the component, only once.
    public final void injectOnce() {
        // Flipped before any lookup, so a failed lookup leaves injection marked done and it is not
        // retried.
        if (!this.injected) {
            this.injected = true;
            ReelsStoriesEntryPoint entryPoint = (ReelsStoriesEntryPoint) d();
            ReelsStoriesFragment fragment = (ReelsStoriesFragment) this;
            AppComponentImpl component = (AppComponentImpl) entryPoint;
            AppComponent appComponent = component.appComponent;
            fragment.fragmentDependency = (FragmentDependency) appComponent.fragmentDependencyProvider.get();
            // If this or the next lookup throws, the remaining fields stay unset for the
            // fragment's lifetime.
            fragment.searchDependency = appComponent.searchDependency();
            fragment.reelsStoriesDependency = component.reelsStoriesDependency();
        }
    }

    @Override
    public final void S(Activity activity) {
        this.D = true;
        k_2 contextWrapper = this.componentContext;
        // Holds on first attach, or when the existing wrapper resolves to this same Activity.
        u0_2.d(contextWrapper == null || g_2.b(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        injectOnce();
    }

    @Override
    public final void T(Context context) {
        super.T(context);
        ensureComponentContext();
        // Either attach path may run first; the flag makes the other a no-op.
        injectOnce();
    }

    @Override
    public final LayoutInflater Z(Bundle bundle) {
        LayoutInflater inflater = super.Z(bundle);
        return inflater.cloneInContext(new k_2(inflater, this));
    }

    // Creates the component manager lazily with double-checked locking.
    @Override
    public final Object d() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                // Second check under the lock lets racing threads create only one manager;
                // volatile makes the first, unlocked check see a complete object.
                if (this.componentManager == null) {
                    this.componentManager = new g_2(this);
                }
            }
        }
        return this.componentManager.d();
    }

    @Override
    public final d0_2 j() {
        return d_2.l(this, super.j());
    }
}
