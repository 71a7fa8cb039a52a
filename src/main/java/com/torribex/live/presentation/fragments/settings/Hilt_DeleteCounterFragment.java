package com.torribex.live.presentation.fragments.settings;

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

import app.settings3.DeleteCounterBindingInflater;
import settings.DeleteCounterEntryPoint;

import i2.a_2;

import app.story.helpers.d_2;
import app.story.helpers.l_2;

import p5.u0_2;

/**
 * injectOnce casts this to DeleteCounterFragment, so only that subclass can be attached without a
 * ClassCastException.
 */
public abstract class Hilt_DeleteCounterFragment<TViewModel extends BaseViewModel, TViewBinding extends a_2> extends BaseFragment<TViewModel, TViewBinding> implements b_2 {
    public k_2 componentContext;
    public boolean contextInjected;
    public volatile g_2 componentManager;
    public final Object componentLock;
    public boolean injected;

    public Hilt_DeleteCounterFragment() {
        super(DeleteCounterBindingInflater.inflater);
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
        if (!this.injected) {
            // Marked done before the component is read, so a throw from d() or get() is not
            // retried.
            this.injected = true;
            DeleteCounterEntryPoint entryPoint = (DeleteCounterEntryPoint) d();
            ((DeleteCounterFragment) this).fragmentDependency = (FragmentDependency) ((AppComponentImpl) entryPoint).appComponent.fragmentDependencyProvider.get();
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
                if (this.componentManager == null) {
                    // Second check under the lock lets racing threads create only one manager;
                    // volatile makes the unlocked check see a complete object.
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
