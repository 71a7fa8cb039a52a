package com.torribex.live.presentation.fragments.content.post;

import dependency.FragmentDependency;

import app.media4.VideoMediaViewModel;

import Zb.g_2;
import Zb.k_2;

import app.di3.AppComponentImpl;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.d0_2;

import app.provider.b_2;

import com.torribex.live.presentation.fragments.content.BasePhotoVideoPickerFragment;

import i2.a_2;

import app.story.helpers.d_2;
import app.story.helpers.l_2;

import p5.u0_2;

import app.post.content.ContentPickerInflater;
import app.post.content.ChoosePostContentEntryPoint;

/**
 * inject() casts this to ChoosePostContentFragment, so any other subclass would fail there with a
 * ClassCastException.
 */
public abstract class Hilt_ChoosePostContentFragment<VM extends VideoMediaViewModel, VB extends a_2> extends BasePhotoVideoPickerFragment<VM, VB> implements b_2 {

    public k_2 componentContext;

    public boolean disableGetContextFix;

    public volatile g_2 componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public Hilt_ChoosePostContentFragment() {
        super(ContentPickerInflater.INSTANCE);
    }

    @Override
    public final Context D() {
        // Returns null when super.D() does, unless disableGetContextFix was set by an earlier
        // initialisation.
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
            // The flag flips before the lookup, so a second attach call never reassigns
            // fragmentDependency and a failed lookup is not retried.
            injected = true;
            ChoosePostContentEntryPoint entryPoint = (ChoosePostContentEntryPoint) d();
            ((ChoosePostContentFragment)this).fragmentDependency = (FragmentDependency) ((AppComponentImpl)entryPoint).appComponent.fragmentDependencyProvider.get();
        }
    }

    @Override
    public final void S(Activity activity) {
        D = true;
        k_2 contextWrapper = componentContext;
        // componentContext is read before initialisation, so the first attach passes; a later one
        // must resolve to the same activity.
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
                // This second null check under the lock keeps two threads from each creating a
                // manager.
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
