package com.torribex.live.presentation.fragments.content.post.photo;

import dependency.FragmentDependency;

import app.collect.EditPostViewModel;

import Zb.g_2;
import Zb.k_2;

import app.di3.AppComponentImpl;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.d0_2;

import app.provider.b_2;

import com.torribex.live.presentation.fragments.content.post.BaseEditPostContentDescriptionFragment;

import i2.a_2;

import app.story.helpers.d_2;
import app.story.helpers.l_2;

import p5.u0_2;

import app.belsarix.PostPhotoDescriptionBindingInflater;
import app.belsarix.LanbeNiaDescriptionEntryPoint;

/**
 * inject() casts this to LanbeNiaDescriptionFragment, so no other subclass can be injected
 * without a ClassCastException.
 */
public abstract class Hilt_LanbeNiaDescriptionFragment<VM extends EditPostViewModel, VB extends a_2> extends BaseEditPostContentDescriptionFragment<VM, VB> implements b_2 {

    public k_2 componentContext;

    public boolean disableGetContextFix;

    public volatile g_2 componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public Hilt_LanbeNiaDescriptionFragment() {
        super(PostPhotoDescriptionBindingInflater.INSTANCE);
    };

    @Override
    public final Context D() {
        // A null from super.D() yields null here unless an earlier initialisation set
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
            // Taken only alongside the first wrapper and never recomputed.
            disableGetContextFix = l_2.N(super.D());
        }
    }

    public final void inject() {
        if (!injected) {
            // The flag is set first, so repeated attach calls leave fragmentDependency untouched
            // and a lookup that throws is not attempted again.
            injected = true;
            LanbeNiaDescriptionEntryPoint entryPoint = (LanbeNiaDescriptionEntryPoint) d();
            ((LanbeNiaDescriptionFragment)this).fragmentDependency = (FragmentDependency) ((AppComponentImpl)entryPoint).appComponent.fragmentDependencyProvider.get();
        }
    }

    @Override
    public final void S(Activity activity) {
        D = true;
        k_2 contextWrapper = componentContext;
        // This can only fail on a repeat attach whose activity differs from what g_2.b returns for
        // the existing wrapper.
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
        // Each call wraps the inflater anew, and views inflated through it get that wrapper as
        // their context.
        return inflater.cloneInContext(new k_2(inflater, this));
    }

    // Lazily creates the component manager, guarded by componentLock
    @Override
    public final Object d() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // The inner check under the lock stops racing threads from creating two managers.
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
