/*
 * Subclass layer for the unauthenticated stories dialog that adds its own context wrapper and
 * injection flag on top of Hilt_Stories24hDialogFragment. Its inject override replaces the
 * parent's, so the parent's attach path injects UnauthStories24hDialogFragment through the
 * NavigationTarget component. Its getContext returns a wrapper built around the parent's wrapper.
 * generatedComponent and componentLock come from the parent, so both layers use one component
 * manager.
 */
package com.torribex.live.presentation.fragments.feed;

import app.feed.stories.NavigationTarget;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.internal.Preconditions;
import org.greenrobot.eventbus.EventBus;

import app.di3.AppComponent;
import app.di3.AppComponentImpl;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

public abstract class Hilt_UnauthStories24hDialogFragment extends Stories24hDialogFragment {
    /**
     * Kept apart from the parent's componentManager; it is built from the parent's wrapped
     * context.
     */
    public FragmentContextWrapper componentManager2;
    public boolean disableGetContextFragment2;
    /**
     * Set on the first call of this override, which happens during super.onAttach; the parent's
     * injected flag is left unchanged.
     */
    public boolean injected2;

    public Hilt_UnauthStories24hDialogFragment() {
        super();
        this.injected2 = false;
    }

    @Override
    public final Context getContext() {
        // super.getContext() here is the parent's, so componentManager2 wraps the parent's wrapper.
        if (super.getContext() == null && !this.disableGetContextFragment2) {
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
            // The component comes from the parent's final generatedComponent and is then cast to
            // NavigationTarget and to AppComponentImpl.
            final NavigationTarget component = (NavigationTarget) this.generatedComponent();
            final UnauthStories24hDialogFragment fragment = (UnauthStories24hDialogFragment) this;
            final AppComponentImpl componentImpl = (AppComponentImpl) component;
            final AppComponent appComponent = componentImpl.appComponent;
            fragment.bus = (EventBus) appComponent.sourceProvider.get();
            fragment.eventsHandler = componentImpl.eventsHandler();
            fragment.cacheDataSourceFactory = appComponent.createMediaCache();
        }
    }

    public final void initializeComponentContext2() {
        if (this.componentManager2 == null) {
            // super.getContext() resolves to the parent's override, which builds the parent's
            // wrapper first if it is still null.
            this.componentManager2 = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFragment2 = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(final Activity activity) {
        // super.onAttach already runs inject() through the override, so the call below is a no-op. The
        // check then sees componentManager2 still null on the first attach.
        super.onAttach(activity);
        final FragmentContextWrapper componentManager2 = this.componentManager2;
        // Checks componentManager2 rather than the parent's wrapper, so on reattach the host is
        // matched against this layer's wrapper.
        Preconditions.checkState(componentManager2 == null || FragmentComponentManager.findActivity(componentManager2) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext2();
        this.inject();
    }

    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        // Once super.onAttach has returned, the parent's wrapper exists, so this call builds only
        // the outer one.
        this.initializeComponentContext2();
        this.inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        // super.onGetLayoutInflater has already wrapped the inflater once, so the result is wrapped twice.
        final LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The outer wrapper is tied to this fragment and layered over the parent's.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
