package com.torribex.live.presentation.fragments.unathorized.recommendations.flips;

import actions.UnauthRecommendationsEntryPoint;

import dependencies.FragmentDependency;

import components.GeneratedComponentManager;
import components.FragmentContextWrapper;

import app.di3.AppComponentImpl;
import app.di3.AppComponent;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.torribex.live.presentation.fragments.flips.viewing.RecommendationsFlipsViewingFragment;

import app.story.helpers.ViewUtils;

import checks.Preconditions;

public abstract class Hilt_UnauthRecommendationsFlipsViewingFragment
        extends RecommendationsFlipsViewingFragment {

    public FragmentContextWrapper contextWrapper;
    public boolean injectedContext;
    public boolean injected = false;

    @Override
    public final Context getContext() {
        // Returns null only when detached and the context fix is off.
        if (super.getContext() == null && !injectedContext) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    public final void ensureContextWrapper() {
        // The first host context seen is wrapped once. Later attaches reuse this wrapper.
        if (contextWrapper == null) {
            contextWrapper = new FragmentContextWrapper(super.getContext(), this);
            injectedContext = ViewUtils.isFragmentGetContextFixEnabled(super.getContext());
        }
    }

    @Override
    public final void inject() {
        if (!injected) {
            injected = true;
            UnauthRecommendationsEntryPoint entryPoint = (UnauthRecommendationsEntryPoint) generatedComponent();
            // This requires that the component is an AppComponentImpl and that this object is an
            // UnauthRecommendationsFlipsViewingFragment. Otherwise it throws ClassCastException.
            UnauthRecommendationsFlipsViewingFragment fragment = (UnauthRecommendationsFlipsViewingFragment) this;
            AppComponentImpl componentImpl = (AppComponentImpl) entryPoint;
            AppComponent appComponent = componentImpl.appComponent;
            fragment.fragmentDependency = (FragmentDependency) appComponent.fragmentDependencyProvider.get();
            fragment.fragmentHelper = appComponent.newFragmentHelper();
            fragment.fragmentDelegate = componentImpl.newFragmentDelegate();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A second attach to a different activity throws, because the wrapper and injected fields
        // from the first one are kept.
        Preconditions.checkState(
                contextWrapper == null || GeneratedComponentManager.findActivity(contextWrapper) == activity,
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
        return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
    }
}
