package com.torribex.live.presentation.fragments.profile.other;

import common.FragmentDependency;

import Zb.g_2;
import Zb.k_2;

import app.di3.AppComponentImpl;

import app.provider.b_2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.d0_2;

import com.torribex.live.presentation.fragments.profile.BaseProfileOtherFragment;

import profile.ProfileOtherEntryPoint;

import app.profile2.ProfileOtherBaseViewModel;

import app.story.helpers.d_2;
import app.story.helpers.l_2;

import p5.u0_2;

/**
 * injectOnce casts this to ProfileOtherFragment, so only that subclass can be attached without a
 * ClassCastException.
 */
public abstract class Hilt_ProfileOtherFragment<VM extends ProfileOtherBaseViewModel> extends BaseProfileOtherFragment<VM> implements b_2 {
    public k_2 componentContext;
    public boolean contextInjected;
    public volatile g_2 componentManager;
    public final Object componentLock;
    public boolean injected;

    public Hilt_ProfileOtherFragment() {
        this.componentLock = new Object();
        this.injected = false;
    }

    @Override
    public final Context D() {
        // contextInjected is only set together with componentContext, so when it is true the
        // wrapper exists and is returned even if super.D() is null.
        if (super.D() == null && !this.contextInjected) {
            return null;
        }
        ensureComponentContext();
        return this.componentContext;
    }

    public final void ensureComponentContext() {
        if (this.componentContext == null) {
            // Captures super.D() at the first call only; later calls keep this wrapper.
            this.componentContext = new k_2(super.D(), this);
            this.contextInjected = l_2.N(super.D());
        }
    }

    // Injects the fragment's dependencies from the component, only once.
    public final void injectOnce() {
        // The flag is set before the component is read, so a throw from d() or get() is not
        // retried.
        if (!this.injected) {
            this.injected = true;
            ProfileOtherEntryPoint entryPoint = (ProfileOtherEntryPoint) d();
            ((ProfileOtherFragment) this).fragmentDependency = (FragmentDependency) ((AppComponentImpl) entryPoint).appComponent.fragmentDependencyProvider.get();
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
        // Both attach paths inject; the flag makes whichever runs second a no-op.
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
                // Re-checked under the lock so racing threads build one manager; the volatile
                // field lets the unlocked read see it fully built.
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
