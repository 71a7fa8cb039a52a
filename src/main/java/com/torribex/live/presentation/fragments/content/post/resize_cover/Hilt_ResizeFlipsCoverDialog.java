package com.torribex.live.presentation.fragments.content.post.resize_cover;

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

import i2.a_2;

import app.story.helpers.d_2;
import app.story.helpers.l_2;

import p5.u0_2;

import app.cover.StatefulViewModel;
import app.cover.FlipsCoverBindingInflater;
import app.cover.FlipsCoverComponent;

/**
 * Only ResizeFlipsCoverDialog may extend this. inject casts this to that class, so any other
 * subclass throws ClassCastException.
 */
public abstract class Hilt_ResizeFlipsCoverDialog<TViewModel extends StatefulViewModel, TViewBinding extends a_2> extends BaseResizeCoverDialog<TViewModel, TViewBinding> implements b_2 {
    public k_2 componentManager;
    public boolean disableGetContextFix;
    /**
     * Volatile so the unlocked null check in d() never sees a partly built object.
     */
    public volatile g_2 generatedComponentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_ResizeFlipsCoverDialog() {
        super(FlipsCoverBindingInflater.INSTANCE);
    }

    // Wrapped context; null while the fragment has none, unless disableGetContextFix is set.
    @Override
    public final Context D() {
        // The flag stays false until componentManager exists, so no wrapper is ever built while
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

    // Injects the dialog's dependencies only once.
    public final void inject() {
        if (!this.injected) {
            // Set before the lookup, so if d() or a cast throws, the injection is never retried.
            this.injected = true;
            FlipsCoverComponent component = (FlipsCoverComponent) d();
            ((ResizeFlipsCoverDialog) this).fragmentDependency = (FragmentDependency) ((AppComponentImpl) component).singletonComponent.fragmentDependencyProvider.get();
        }
    }

    @Override
    public final void S(Activity activity) {
        this.D = true;
        k_2 fragmentContextWrapper = this.componentManager;
        // Must run before initComponentManager, which makes componentManager non-null. It passes
        // only on a first attach or for the same activity instance.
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
