package com.torribex.live.presentation.fragments.search;

import common.FragmentDependency;

import app.stories2.BaseViewModel;

import Zb.g_2;
import Zb.k_2;

import app.di3.AppComponentImpl;

import app.provider.b_2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.d0_2;

import com.torribex.live.presentation.fragments.base.BaseFragment;

import app.navigation5.ContentSearchBindingInflater;
import search.SearchContentEntryPoint;

import i2.a_2;

import app.story.helpers.d_2;
import app.story.helpers.l_2;

import p5.u0_2;

/**
 * injectOnce casts this to SearchContentFragment, so any other subclass fails with a
 * ClassCastException on attach.
 */
public abstract class Hilt_SearchContentFragment<TViewModel extends BaseViewModel, TViewBinding extends a_2> extends BaseFragment<TViewModel, TViewBinding> implements b_2 {
    public k_2 componentContext;
    public boolean contextInjected;
    public volatile g_2 componentManager;
    public final Object componentLock;
    public boolean injected;

    public Hilt_SearchContentFragment() {
        super(ContentSearchBindingInflater.INSTANCE);
        this.componentLock = new Object();
        this.injected = false;
    }

    @Override
    public final Context D() {
        // contextInjected is only set with componentContext, so when it is true the existing
        // wrapper is returned even if super.D() is null.
        if (super.D() == null && !this.contextInjected) {
            return null;
        }
        ensureComponentContext();
        return this.componentContext;
    }

    public final void ensureComponentContext() {
        if (this.componentContext == null) {
            // Built from super.D() as it is at the first call; the null check keeps this wrapper
            // afterwards.
            this.componentContext = new k_2(super.D(), this);
            this.contextInjected = l_2.N(super.D());
        }
    }

    // Injects the fragment's dependencies from the component, only once.
    public final void injectOnce() {
        if (!this.injected) {
            // Set before the component is read, so a throw from d() or get() is not retried.
            this.injected = true;
            SearchContentEntryPoint entryPoint = (SearchContentEntryPoint) d();
            ((SearchContentFragment) this).fragmentDependency = (FragmentDependency) ((AppComponentImpl) entryPoint).appComponent.fragmentDependencyProvider.get();
        }
    }

    @Override
    public final void S(Activity activity) {
        this.D = true;
        k_2 contextWrapper = this.componentContext;
        // True on the first attach, or when the existing wrapper resolves to this same Activity.
        u0_2.d(contextWrapper == null || g_2.b(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        injectOnce();
    }

    @Override
    public final void T(Context context) {
        super.T(context);
        ensureComponentContext();
        // Both attach paths call this; the flag makes the second call a no-op.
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
                if (this.componentManager == null) {
                    // Re-checked under the lock so two threads build one manager; the volatile
                    // field lets the unlocked read see it fully built.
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
