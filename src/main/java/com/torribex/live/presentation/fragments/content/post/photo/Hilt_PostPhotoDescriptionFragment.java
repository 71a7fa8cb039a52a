package com.torribex.live.presentation.fragments.content.post.photo;

import dependency.FragmentDependency;

import app.collect.EditPostBase;

import Zb.g_2;
import Zb.k_2;

import app.di3.AppComponentImpl;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.d0_2;

import app.provider.b_2;

import com.torribex.live.presentation.fragments.content.post.BasePublicationContentDescriptionFragment;

import i2.a_2;

import app.story.helpers.d_2;
import app.story.helpers.l_2;

import p5.u0_2;

import app.belsarix.BindingInflaterReference;
import app.belsarix.PostPhotoDescriptionEntryPoint;

/**
 * inject() casts this to PostPhotoDescriptionFragment, so no other subclass can pass injection
 * without a ClassCastException.
 */
public abstract class Hilt_PostPhotoDescriptionFragment<VM extends EditPostBase, VB extends a_2> extends BasePublicationContentDescriptionFragment<VM, VB> implements b_2 {

    public k_2 componentContext;

    public boolean disableGetContextFix;

    public volatile g_2 componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public Hilt_PostPhotoDescriptionFragment() {
        super(BindingInflaterReference.INSTANCE);
    }

    @Override
    public final Context D() {
        // Null from super.D() passes straight through unless an earlier initialisation set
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
            // Set only alongside the first wrapper and never recomputed.
            disableGetContextFix = l_2.N(super.D());
        }
    }

    public final void inject() {
        if (!injected) {
            // The flag flips before the lookup, so both attach paths together inject once and a
            // failed lookup is not retried.
            injected = true;
            PostPhotoDescriptionEntryPoint entryPoint = (PostPhotoDescriptionEntryPoint) d();
            ((PostPhotoDescriptionFragment)this).fragmentDependency = (FragmentDependency) ((AppComponentImpl)entryPoint).appComponent.fragmentDependencyProvider.get();
        }
    }

    @Override
    public final void S(Activity activity) {
        D = true;
        k_2 contextWrapper = componentContext;
        // The first attach always passes since componentContext is still null; a later attach must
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
                if (componentManager == null) {
                    // The inner check keeps two racing threads from each building a manager;
                    // volatile makes the unlocked read see a finished one.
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
