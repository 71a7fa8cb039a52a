package com.torribex.live.presentation.fragments.content;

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

import content.AddContentEntryPoint;

import content.FragmentAddContentBindingInflater;

/**
 * inject() casts this to AddContentFragment, so any other subclass fails there with a
 * ClassCastException.
 */
public abstract class Hilt_AddContentFragment<TViewModel extends BaseViewModel, TViewBinding extends a_2> extends BaseDialogFragment<TViewModel, TViewBinding> implements b_2 {

    public k_2 componentContext;

    public boolean disableGetContextFix;

    public volatile g_2 componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public Hilt_AddContentFragment() {
        super(FragmentAddContentBindingInflater.INSTANCE);
    }

    @Override
    public final Context D() {
        // A null from super.D() is returned as is unless an earlier initialisation set
        // disableGetContextFix.
        if (super.D() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    public final void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = new k_2(super.D(), this);
            disableGetContextFix = l_2.N(super.D());
        }
    }

    public final void inject() {
        if (!injected) {
            // Set before the lookup, so repeated attach calls never reassign fragmentDependency
            // and a lookup that throws is not retried.
            injected = true;
            AddContentEntryPoint entryPoint = (AddContentEntryPoint) d();
            ((AddContentFragment)this).fragmentDependency = (FragmentDependency) ((AppComponentImpl)entryPoint).appComponent.fragmentDependencyProvider.get();
        }
    }

    @Override
    public final void S(Activity activity) {
        D = true;
        k_2 contextWrapper = componentContext;
        // componentContext is read before initialisation, so the first attach always passes; later
        // attaches must resolve to the same activity.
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
                // Checked again under the lock so racing threads build only one manager; volatile
                // lets the unlocked read see it fully built.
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
