package com.torribex.live.presentation.fragments.feed;

import app.feed.stories.FeedStoriesInflater;
import app.feed.stories.NavAction;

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

import com.torribex.live.presentation.fragments.base.BaseStoryDialogFragment;

import i2.a_2;

import app.story.helpers.d_2;
import app.story.helpers.l_2;

import p5.u0_2;

/**
 * D(), inject(), S(), T() and Z() are not final here because Hilt_UnauthStories24hDialogFragment
 * overrides them. inject() casts this to Stories24hDialogFragment.
 */
public abstract class Hilt_Stories24hDialogFragment<TViewModel extends BaseViewModel, TViewBinding extends a_2> extends BaseStoryDialogFragment<TViewModel, TViewBinding> implements b_2 {
    public k_2 componentManager;
    public boolean disableGetContextFragment;
    public volatile g_2 generatedComponent;
    public final Object componentLock;
    public boolean injected;

    public Hilt_Stories24hDialogFragment() {
        super(FeedStoriesInflater.INSTANCE, true);
        this.componentLock = new Object();
        this.injected = false;
    }

    @Override
    public Context D() {
        // Returns null only when there is no context and the flag was never set.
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
    public void inject() {
        // S and T call this.inject(), so a subclass override replaces this body, and injected then
        // stays false.
        if (!this.injected) {
            this.injected = true;
            final NavAction component = (NavAction) this.d();
            final Stories24hDialogFragment fragment = (Stories24hDialogFragment) this;
            final AppComponentImpl componentImpl = (AppComponentImpl) component;
            final AppComponent appComponent = componentImpl.appComponent;
            fragment.bus = (FragmentDependency) appComponent.sourceProvider.get();
            fragment.eventsHandler = componentImpl.eventsHandler();
            fragment.cacheDataSourceFactory = appComponent.createMediaCache();
        }
    }

    @Override
    public void S(final Activity activity) {
        D = true;
        final k_2 componentManager = this.componentManager;
        // Fails only when a different activity attaches after componentManager was built. It runs
        // before initializeComponentContext so the first attach sees null.
        u0_2.d(componentManager == null || g_2.b(componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        this.inject();
    }

    @Override
    public void T(final Context context) {
        // super.T goes first; initialization then reads super.D().
        super.T(context);
        this.initializeComponentContext();
        this.inject();
    }

    @Override
    public LayoutInflater Z(final Bundle bundle) {
        final LayoutInflater inflater = super.Z(bundle);
        // A new wrapper per call; cloneInContext leaves the inflater from super as it was.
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
                // Only the thread that still sees null inside the lock creates the instance.
                if (this.generatedComponent == null) {
                    this.generatedComponent = new g_2(this);
                }
            }
        }
        return this.generatedComponent.d();
    }
}
