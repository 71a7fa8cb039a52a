package com.torribex.live.presentation.fragments.flips.share;

import Zb.g_2;
import Zb.k_2;

import app.di3.AppComponentImpl;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.provider.b_2;

import com.torribex.live.presentation.fragments.share_content.share_apps.base.ShareAppsDialog;

import app.story.helpers.d_2;
import app.story.helpers.l_2;

import p5.u0_2;

import flipsshare.FlipsShareComponent;

/**
 * Only ShareFlipsAppsDialog may extend this class, because injectFragment casts this to it. With
 * no constructor declared, ShareAppsDialog's no-argument constructor runs.
 */
public abstract class Hilt_ShareFlipsAppsDialog
        extends ShareAppsDialog
        implements b_2 {
    public k_2 componentManager;
    public final Object componentLock = new Object();
    public boolean componentInjected;
    public volatile g_2 generatedComponent;
    public boolean injectionDone = false;

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !componentInjected) {
            // Null is returned only when there is no base context and componentInjected is false.
            return null;
        }
        ensureComponentManager();
        return componentManager;
    }

    public final void ensureComponentManager() {
        if ((componentManager == null)) {
            componentManager = new k_2(super.getContext(), this);
            // This is taken from the base context once, when the manager is first created.
            componentInjected = l_2.N(super.getContext());
        }
    }

    public final void injectFragment() {
        // Dependencies are injected only on the first attach.
        if (!injectionDone) {
            injectionDone = true;
            // The object from d() must be both FlipsShareComponent and AppComponentImpl.
            FlipsShareComponent msgComp = (FlipsShareComponent) d();
            ((ShareFlipsAppsDialog) this).bus = ((AppComponentImpl) msgComp).appComponent.sessionEventBusProvider.get();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        k_2 c;;
        // The first attach passes because componentManager is still null. After that, g_2.b of the
        // kept manager must equal this activity.
        u0_2.d(((c = componentManager) == null) || (g_2.b(c) == activity), "onAttach called multiple times with different Context! "
                + "Hilt Fragments should not be retained.");
        ensureComponentManager();
        injectFragment();
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        ensureComponentManager();
        // Safe to reach after the Activity overload: both calls below do nothing the second time.
        injectFragment();
    }

    @NonNull
    @Override
    public final LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(new k_2(inflater, this));
    }

    @Override
    public final Object d() {
        // Created once, guarded by double-checked locking.
        if (generatedComponent == null) {
            synchronized (componentLock) {
                if (generatedComponent == null) {
                    generatedComponent = new g_2(this);
                }
            }
        }
        // Callers get generatedComponent.d(), not the g_2 itself.
        return generatedComponent.d();
    }

    @NonNull
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return d_2.l(this, super.getDefaultViewModelProviderFactory());
    }
}
