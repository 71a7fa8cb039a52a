package com.torribex.live.presentation.fragments.content.post.video;

import Rb.FragmentDependency;

import Ya.EditPostViewModel;

import Zb.g_2;
import Zb.k_2;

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

import app.di3.AppComponentImpl;

import app.postvideo.EditPostVideoDescriptionComponent;
import app.postvideo.PostVideoDescriptionInflater;

/**
 * Only EditPostVideoDescriptionFragment may extend this. inject casts this to that class, so
 * another subclass throws ClassCastException.
 */
public abstract class Hilt_EditPostVideoDescriptionFragment<VM extends EditPostViewModel, VB extends a_2> extends BaseEditPostContentDescriptionFragment<VM, VB> implements b_2 {
    public k_2 componentManager;
    public boolean disableGetContextFix;
    public volatile g_2 generatedComponentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_EditPostVideoDescriptionFragment() {
        // Every instance hands the base the same static INSTANCE.
        super(PostVideoDescriptionInflater.INSTANCE);
    }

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
            EditPostVideoDescriptionComponent component = (EditPostVideoDescriptionComponent) d();
            ((EditPostVideoDescriptionFragment) this).fragmentDependency = (FragmentDependency) ((AppComponentImpl) component).singletonComponent.fragmentDependencyProvider.get();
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
        // Both calls below guard against repeats, so reaching S and T still builds one wrapper and
        // injects once.
        super.T(context);
        initComponentManager();
        inject();
    }

    @Override
    public final LayoutInflater Z(Bundle bundle) {
        LayoutInflater inflater = super.Z(bundle);
        return inflater.cloneInContext(new k_2(inflater, this));
    }

    @Override
    public final d0_2 j() {
        return d_2.l(this, super.j());
    }
}
