package com.torribex.live.presentation.fragments.feed;

import app.feed.stories.NavigationTarget;

import core.FragmentDependency;

import Zb.g_2;
import Zb.k_2;

import app.di3.AppComponent;
import app.di3.AppComponentImpl;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.story.helpers.l_2;

import p5.u0_2;

/**
 * Keeps its own manager, flag and injected2, apart from the parent's fields. The parent's S and T
 * call the overriding inject(), so injected2 alone decides injection.
 */
public abstract class Hilt_UnauthStories24hDialogFragment extends Stories24hDialogFragment {
    public k_2 componentManager2;
    public boolean disableGetContextFragment2;
    public boolean injected2;

    public Hilt_UnauthStories24hDialogFragment() {
        super();
        this.injected2 = false;
    }

    @Override
    public final Context D() {
        // super.D() here is the parent's D(), so componentManager2 wraps the parent's wrapper.
        if (super.D() == null && !this.disableGetContextFragment2) {
            return null;
        }
        this.initializeComponentContext2();
        return this.componentManager2;
    }

    // Injects the fragment's dependencies from the generated component, only once.
    @Override
    public final void inject() {
        if (!this.injected2) {
            this.injected2 = true;
            final NavigationTarget component = (NavigationTarget) this.d();
            final UnauthStories24hDialogFragment fragment = (UnauthStories24hDialogFragment) this;
            final AppComponentImpl componentImpl = (AppComponentImpl) component;
            final AppComponent appComponent = componentImpl.appComponent;
            fragment.bus = (FragmentDependency) appComponent.sourceProvider.get();
            fragment.eventsHandler = componentImpl.eventsHandler();
            fragment.cacheDataSourceFactory = appComponent.createMediaCache();
        }
    }

    public final void initializeComponentContext2() {
        if (this.componentManager2 == null) {
            this.componentManager2 = new k_2(super.D(), this);
            this.disableGetContextFragment2 = l_2.N(super.D());
        }
    }

    @Override
    public final void S(final Activity activity) {
        // super.S already runs inject() through the override, so the call below is a no-op. The
        // check then sees componentManager2 still null on the first attach.
        super.S(activity);
        final k_2 componentManager2 = this.componentManager2;
        u0_2.d(componentManager2 == null || g_2.b(componentManager2) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext2();
        this.inject();
    }

    @Override
    public final void T(final Context context) {
        super.T(context);
        this.initializeComponentContext2();
        this.inject();
    }

    @Override
    public final LayoutInflater Z(final Bundle bundle) {
        // super.Z has already wrapped the inflater once, so the result is wrapped twice.
        final LayoutInflater inflater = super.Z(bundle);
        return inflater.cloneInContext(new k_2(inflater, this));
    }
}
