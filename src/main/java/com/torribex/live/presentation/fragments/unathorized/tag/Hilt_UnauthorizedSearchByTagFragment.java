/*
 * Joins BaseSearchByTagFragment to Hilt for the unauthorized tag search screen. The first onAttach
 * wraps the host context once in a FragmentContextWrapper, then runs injectFragment. That method
 * reads the EventBus from the object returned by generatedComponent(), which is inherited here.
 * getContext returns that wrapper, and inflated layouts get one wrapped around the inflater's
 * context.
 */
package com.torribex.live.presentation.fragments.unathorized.tag;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.internal.Preconditions;
import org.greenrobot.eventbus.EventBus;

import tag.SearchByTagEntryPoint;

import app.di3.AppComponentImpl;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.torribex.live.presentation.fragments.tag.BaseSearchByTagFragment;

/**
 * Only bus is injected, and only into UnauthorizedSearchByTagFragment.
 */
public abstract class Hilt_UnauthorizedSearchByTagFragment extends BaseSearchByTagFragment {

    public FragmentContextWrapper contextWrapper;
    /**
     * Set from FragmentGetContextFix. When true, the wrapper is returned even after the base
     * context becomes null.
     */
    public boolean injectedContext;
    public boolean injected4 = false;

    @Override
    public final Context getContext() {
        // With the fragment detached and the flag false, null is returned and no wrapper is built
        // around a null base.
        if (super.getContext() == null && !injectedContext) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            injectedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void injectFragment() {
        if (!injected4) {
            injected4 = true;
            // Fails with ClassCastException unless the component is an AppComponentImpl and this
            // is an UnauthorizedSearchByTagFragment.
            SearchByTagEntryPoint entryPoint = (SearchByTagEntryPoint) generatedComponent();
            ((UnauthorizedSearchByTagFragment) this).bus =
                    (EventBus) ((AppComponentImpl) entryPoint).appComponent.fragmentDependencyProvider.get();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Stops one instance from being attached to a second activity while it keeps a wrapper
        // built for the first.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        ensureContextWrapper();
        injectFragment();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectFragment();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views receive a context wrapping the inflater's context and this fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
