package com.torribex.live.presentation.fragments.content.post;

import dependency.FragmentDependency;

import app.stories2.BaseViewModel;

import Zb.g_2;
import Zb.k_2;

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

import app.post.content.SelectProfileInflater;
import app.post.content.SelectProfileEntryPoint;

/**
 * Only SelectProfileFragment can extend this, since inject() casts this to it.
 */
public abstract class Hilt_SelectProfileFragment<TViewModel extends BaseViewModel, TViewBinding extends a_2> extends BaseDialogFragment<TViewModel, TViewBinding> implements b_2 {

    public k_2 componentContext;

    public boolean disableGetContextFix;

    public volatile g_2 componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public Hilt_SelectProfileFragment() {
        super(SelectProfileInflater.INSTANCE);
    }

    @Override
    public final Context D() {
        // A null from super.D() passes through unless disableGetContextFix is already set;
        // otherwise one wrapper is built and reused.
        if (super.D() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    public final void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = new k_2(super.D(), this);
            // Computed once, together with the first wrapper, and never refreshed later.
            disableGetContextFix = l_2.N(super.D());
        }
    }

    public final void inject() {
        if (!injected) {
            // Set before the lookup, so the two attach paths together inject only once and a
            // throwing lookup is not retried.
            injected = true;
            SelectProfileEntryPoint entryPoint = (SelectProfileEntryPoint) d();
            ((SelectProfileFragment)this).fragmentDependency = (FragmentDependency) ((AppComponentImpl)entryPoint).appComponent.fragmentDependencyProvider.get();
        }
    }

    @Override
    public final void S(Activity activity) {
        D = true;
        k_2 contextWrapper = componentContext;
        // The first attach always passes because componentContext is still null; later ones must
        // resolve to the same activity.
        u0_2.d((contextWrapper == null || g_2.b(contextWrapper) == activity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public final void T(Context context) {
        super.T(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public final LayoutInflater Z(Bundle savedInstanceState) {
        LayoutInflater inflater = super.Z(savedInstanceState);
        return inflater.cloneInContext(new k_2(inflater, this));
    }

    // Lazily creates the component manager, guarded by componentLock
    @Override
    public final Object d() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // volatile plus this inner check yields one manager even when threads race.
                if (componentManager == null) {
                    componentManager = new g_2(this);
                }
            }
        }
        return componentManager.d();
    }

    @Override
    public final d0_2 j() {
        return d_2.l(this, super.j());
    }
}
