package com.torribex.live.presentation.fragments.feed;

import app.feed.stories.StoriesBindingInflater;
import app.feed.stories.FeedStoriesFragmentComponent;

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
 * Only FeedStoriesFragment may extend this class, since inject() casts this to it.
 */
public abstract class Hilt_FeedStoriesFragment<TViewModel extends BaseViewModel, TViewBinding extends a_2> extends BaseStoryDialogFragment<TViewModel, TViewBinding> implements b_2 {
    public k_2 componentManager;
    public boolean disableGetContextFragment;
    public volatile g_2 generatedComponent;
    public final Object componentLock;
    public boolean injected;

    public Hilt_FeedStoriesFragment() {
        super(StoriesBindingInflater.INSTANCE, true);
        this.componentLock = new Object();
        this.injected = false;
    }

    @Override
    public final Context D() {
        // The flag is only set after componentManager is built, so with no context this still
        // returns that wrapper.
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
            // Raised first, so an exception while resolving leaves injection skipped on later
            // calls.
            this.injected = true;
            final FeedStoriesFragmentComponent component = (FeedStoriesFragmentComponent) this.d();
            final FeedStoriesFragment fragment = (FeedStoriesFragment) this;
            final AppComponentImpl componentImpl = (AppComponentImpl) component;
            final AppComponent appComponent = componentImpl.appComponent;
            // inject runs once per instance, so bus keeps the first value from sourceProvider.
            fragment.bus = (FragmentDependency) appComponent.sourceProvider.get();
            fragment.eventsHandler = componentImpl.eventsHandler();
            fragment.cacheDataSourceFactory = appComponent.createMediaCache();
        }
    }

    @Override
    public final void S(final Activity activity) {
        D = true;
        final k_2 componentManager = this.componentManager;
        // True on the first attach, while componentManager is still null, or when the same
        // activity returns. It is checked before initializeComponentContext so the first attach
        // sees null.
        u0_2.d(componentManager == null || g_2.b(componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        this.inject();
    }

    @Override
    public final void T(final Context context) {
        // super.T runs before initialization reads super.D().
        super.T(context);
        this.initializeComponentContext();
        this.inject();
    }

    @Override
    public final LayoutInflater Z(final Bundle bundle) {
        final LayoutInflater inflater = super.Z(bundle);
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
                // The second check inside the lock keeps one instance per fragment even when
                // threads race.
                if (this.generatedComponent == null) {
                    this.generatedComponent = new g_2(this);
                }
            }
        }
        return this.generatedComponent.d();
    }
}
