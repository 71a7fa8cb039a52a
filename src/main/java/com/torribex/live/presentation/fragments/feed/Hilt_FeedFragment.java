package com.torribex.live.presentation.fragments.feed;

import app.feed.stories.FeedBindingInflater;
import app.feed.stories.FeedFragmentComponent;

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

import com.torribex.live.presentation.fragments.base.BaseFragment;

import i2.a_2;

import app.story.helpers.d_2;
import app.story.helpers.l_2;

import p5.u0_2;

/**
 * inject() casts this to FeedFragment, so only FeedFragment may extend this class.
 */
public abstract class Hilt_FeedFragment<TViewModel extends BaseViewModel, TViewBinding extends a_2> extends BaseFragment<TViewModel, TViewBinding> implements b_2 {
    public k_2 componentManager;
    public boolean disableGetContextFragment;
    public volatile g_2 generatedComponent;
    public final Object componentLock;
    public boolean injected;

    public Hilt_FeedFragment() {
        super(FeedBindingInflater.INFLATOR);
        this.componentLock = new Object();
        this.injected = false;
    }

    @Override
    public final Context D() {
        // The flag is only set once componentManager exists, so with no context this returns the
        // earlier wrapper.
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
            // Set before resolving, so a failure below is never retried.
            this.injected = true;
            final FeedFragmentComponent component = (FeedFragmentComponent) this.d();
            final FeedFragment fragment = (FeedFragment) this;
            final AppComponentImpl componentImpl = (AppComponentImpl) component;
            final AppComponent appComponent = componentImpl.appComponent;
            fragment.bus = (FragmentDependency) appComponent.sourceProvider.get();
            fragment.audioPlayerHelper = appComponent.createMediaCache();
            fragment.eventsHandlerField = componentImpl.eventsHandler();
        }
    }

    @Override
    public final void S(final Activity activity) {
        D = true;
        final k_2 componentManager = this.componentManager;
        // Passes on the first attach, while componentManager is null, or for the same activity. It
        // must run before initializeComponentContext fills that field.
        u0_2.d(componentManager == null || g_2.b(componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        this.inject();
    }

    @Override
    public final void T(final Context context) {
        // Both attach paths call inject(); the flag makes the second call a no-op.
        super.T(context);
        this.initializeComponentContext();
        this.inject();
    }

    @Override
    public final LayoutInflater Z(final Bundle bundle) {
        final LayoutInflater inflater = super.Z(bundle);
        // cloneInContext leaves the inflater from super unchanged; each call builds a new wrapper.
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
                // Rechecked under the lock so racing threads create one instance; the field is
                // volatile for the unlocked read.
                if (this.generatedComponent == null) {
                    this.generatedComponent = new g_2(this);
                }
            }
        }
        return this.generatedComponent.d();
    }
}
