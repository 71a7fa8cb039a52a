package com.torribex.live.presentation.fragments.content.post.video;

import Rb.FragmentDependency;

import Zb.g_2;
import Zb.k_2;

import app.di3.AppComponentImpl;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.d0_2;

import app.provider.b_2;

import app.story.helpers.d_2;
import app.story.helpers.l_2;

import p5.u0_2;

import app.postvideo.ChooseVideoPostCoverComponent;

/**
 * Only ChooseVideoPostCoverFragment may extend this. inject casts this to that class, so another
 * subclass throws ClassCastException.
 */
public abstract class Hilt_ChooseVideoPostCoverFragment extends ChooseVideoCoverFragment implements b_2 {
    public k_2 componentManager;
    public boolean disableGetContextFix;
    /**
     * Volatile so the unlocked null check in d() never sees a partly built object.
     */
    public volatile g_2 generatedComponentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    // Wrapped context; null while the fragment has none, unless disableGetContextFix is set.
    @Override
    public final Context D() {
        // The flag stays false until componentManager exists, so no wrapper is built while
        // super.D() is null.
        if (super.D() == null && !this.disableGetContextFix) {
            return null;
        }
        initComponentManager();
        return this.componentManager;
    }

    public final void initComponentManager() {
        if (this.componentManager == null) {
            this.componentManager = new k_2(super.D(), this);
            this.disableGetContextFix = l_2.N(super.D());
        }
    }

    // Component manager is created lazily with double-checked locking.
    @Override
    public final Object d() {
        if (this.generatedComponentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.generatedComponentManager == null) {
                    this.generatedComponentManager = new g_2(this);
                }
            }
        }
        return this.generatedComponentManager.d();
    }

    // Injects the fragment's dependencies only once.
    public final void inject() {
        // injected is set before the lookup, so a throw from d() or a cast is never retried.
        if (!this.injected) {
            this.injected = true;
            ChooseVideoPostCoverComponent component = (ChooseVideoPostCoverComponent) d();
            ((ChooseVideoPostCoverFragment) this).fragmentDependency = (FragmentDependency) ((AppComponentImpl) component).singletonComponent.fragmentDependencyProvider.get();
        }
    }

    @Override
    public final void S(Activity activity) {
        this.D = true;
        k_2 fragmentContextWrapper = this.componentManager;
        // Must run before initComponentManager makes componentManager non-null. It passes only on
        // a first attach or for the same activity.
        u0_2.d(fragmentContextWrapper == null || g_2.b(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentManager();
        inject();
    }

    @Override
    public final void T(Context context) {
        super.T(context);
        initComponentManager();
        inject();
    }

    @Override
    public final LayoutInflater Z(Bundle bundle) {
        LayoutInflater inflater = super.Z(bundle);
        // Each call wraps the inflater in a new k_2 that is separate from componentManager.
        return inflater.cloneInContext(new k_2(inflater, this));
    }

    @Override
    public final d0_2 j() {
        return d_2.l(this, super.j());
    }
}
