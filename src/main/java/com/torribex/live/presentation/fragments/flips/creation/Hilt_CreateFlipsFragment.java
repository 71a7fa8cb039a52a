package com.torribex.live.presentation.fragments.flips.creation;

import app.flips.CreateFlipsBindingInflater;
import app.flips.CreateFlipsFragmentComponent;

import core.FragmentDependency;

import app.stories2.BaseViewModel;

import Zb.g_2;
import Zb.k_2;

import app.di3.AppComponent;
import app.di3.AppComponentImpl;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.d0_2;

import app.provider.b_2;

import com.torribex.live.presentation.fragments.base.BaseDialogFragment;

import i2.a_2;

import app.story.helpers.d_2;
import app.story.helpers.l_2;

import p5.u0_2;

/**
 * inject() casts this to CreateFlipsFragment and the component to AppComponentImpl; other types
 * fail there.
 */
public abstract class Hilt_CreateFlipsFragment<TViewModel extends BaseViewModel, TViewBinding extends a_2> extends BaseDialogFragment<TViewModel, TViewBinding> implements b_2 {
    public k_2 componentManager;
    public boolean disableGetContextFragment;
    public volatile g_2 generatedComponent;
    public final Object componentLock;
    public boolean injected;

    public Hilt_CreateFlipsFragment() {
        super(CreateFlipsBindingInflater.INSTANCE);
        this.componentLock = new Object();
        this.injected = false;
    }

    @Override
    public final Context D() {
        // A set flag implies componentManager was built, so this path returns that wrapper even
        // when super.D() is null.
        if (super.D() == null && !this.disableGetContextFragment) {
            return null;
        }
        this.initializeComponentContext();
        return this.componentManager;
    }

    public final void initializeComponentContext() {
        if (this.componentManager == null) {
            this.componentManager = new k_2(super.D(), this);
            this.disableGetContextFragment = l_2.N(super.D());
        }
    }

    // Injects the fragment's dependencies from the generated component, only once.
    public final void inject() {
        if (!this.injected) {
            // Raised before resolving: a failure below is not retried, and repeated attach calls
            // inject once.
            this.injected = true;
            final CreateFlipsFragmentComponent component = (CreateFlipsFragmentComponent) this.d();
            final CreateFlipsFragment fragment = (CreateFlipsFragment) this;
            final AppComponent appComponent = ((AppComponentImpl) component).appComponent;
            fragment.bus = (FragmentDependency) appComponent.sourceProvider.get();
            // Only two fields are set here; no events handler is assigned for this fragment.
            fragment.cacheDataSourceFactory = appComponent.createMediaCache();
        }
    }

    @Override
    public final void S(final Activity activity) {
        D = true;
        final k_2 componentManager = this.componentManager;
        // componentManager is null on the first attach, so the check passes; later it must match
        // the activity. The order matters: after initializeComponentContext the field is never
        // null.
        u0_2.d(componentManager == null || g_2.b(componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        this.inject();
    }

    @Override
    public final void T(final Context context) {
        super.T(context);
        this.initializeComponentContext();
        this.inject();
    }

    @Override
    public final LayoutInflater Z(final Bundle bundle) {
        final LayoutInflater inflater = super.Z(bundle);
        // Each call wraps with a fresh instance; the inflater from super is not modified.
        return inflater.cloneInContext(new k_2(inflater, this));
    }

    @Override
    public final d0_2 j() {
        return d_2.l(this, super.j());
    }

    // Lazily creates the component manager with double-checked locking.
    @Override
    public final Object d() {
        if (this.generatedComponent == null) {
            synchronized (this.componentLock) {
                if (this.generatedComponent == null) {
                    // The volatile field plus this second check give one instance per fragment.
                    this.generatedComponent = new g_2(this);
                }
            }
        }
        return this.generatedComponent.d();
    }
}
