/*
 * Adds a Hilt context and one-time field injection to RecommendationsFlipsViewingFragment for the
 * unauthorized flips screen. Each onAttach overload runs super, builds the FragmentContextWrapper
 * once, then calls inject. Inject fills bus, cacheDataSourceFactory and eventsHandler from the
 * object returned by generatedComponent(), which this class inherits and does not declare.
 * getContext and onGetLayoutInflater hand out the same wrapper.
 */
package com.torribex.live.presentation.fragments.unathorized.recommendations.flips;

import actions.UnauthRecommendationsEntryPoint;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.internal.Preconditions;
import org.greenrobot.eventbus.EventBus;

import app.di3.AppComponentImpl;
import app.di3.AppComponent;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.torribex.live.presentation.fragments.flips.viewing.RecommendationsFlipsViewingFragment;

public abstract class Hilt_UnauthRecommendationsFlipsViewingFragment
        extends RecommendationsFlipsViewingFragment {

    public FragmentContextWrapper contextWrapper;
    /**
     * Taken from FragmentGetContextFix. When true, getContext returns the wrapper even after
     * super.getContext() is null.
     */
    public boolean injectedContext;
    /**
     * Set once and never reset, so a reattached fragment keeps its first bus, cache factory and
     * events handler.
     */
    public boolean injected = false;

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !injectedContext) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            // Built lazily, after super.onAttach, so the base context belongs to the host.
            contextWrapper = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            injectedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void inject() {
        if (!injected) {
            // Marked before the lookups so that the second onAttach overload, or a later attach,
            // skips this block.
            injected = true;
            // The object from generatedComponent() must be an AppComponentImpl, and this must be
            // an UnauthFlips fragment of the named subclass. Otherwise a ClassCastException is
            // thrown.
            UnauthRecommendationsEntryPoint entryPoint = (UnauthRecommendationsEntryPoint) generatedComponent();
            UnauthRecommendationsFlipsViewingFragment fragment = (UnauthRecommendationsFlipsViewingFragment) this;
            AppComponentImpl componentImpl = (AppComponentImpl) entryPoint;
            AppComponent appComponent = componentImpl.appComponent;
            fragment.bus = (EventBus) appComponent.fragmentDependencyProvider.get();
            fragment.cacheDataSourceFactory = appComponent.createMediaCache();
            fragment.eventsHandler = componentImpl.buildBindings();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // An existing wrapper tied to another activity means the instance moved hosts, and this
        // throws IllegalStateException.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        ensureContextWrapper();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater see the fragment's wrapped context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
