/*
 * Adds a second layer of Hilt setup on top of BaseSearchByTagFragment, with its own context
 * wrapper, host-context flag and injected flag. Each onAttach overload wraps the host context once
 * through initHiltContext2 and then runs the overriding injectFragment. That method sets the
 * SearchByTagFragment subclass's bus from the component returned by the inherited
 * generatedComponent().
 */
package com.torribex.live.presentation.fragments.tag;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.internal.Preconditions;
import org.greenrobot.eventbus.EventBus;

import app.di3.AppComponentImpl;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import tagsearch.SearchByTagEntryPoint;

public abstract class Hilt_SearchByTagFragment extends BaseSearchByTagFragment {
    public FragmentContextWrapper hiltContext2;
    public boolean hasHostContext2;
    /**
     * Starts false at declaration and only injectFragment sets it, so the bus is set at most once
     * per instance.
     */
    public boolean injected3 = false;

    public final void initHiltContext2() {
        if (this.hiltContext2 == null) {
            // Reads super.getContext() because this class's getContext() would call back into
            // initHiltContext2 while hiltContext2 is null.
            this.hiltContext2 = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasHostContext2 = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void injectFragment() {
        if (this.injected3) {
            return;
        }
        this.injected3 = true;
        SearchByTagEntryPoint entry = (SearchByTagEntryPoint) this.generatedComponent();
        ((SearchByTagFragment) this).bus = (EventBus) ((AppComponentImpl) entry).appComponent.fragmentDependencyProvider.get();
    }

    @Override
    public final Context getContext() {
        // Example: with no host context and hasHostContext2 false this returns null; otherwise
        // hiltContext2 is built on first use and returned.
        if (super.getContext() == null && !this.hasHostContext2) {
            return null;
        } else {
            this.initHiltContext2();
            return this.hiltContext2;
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Passes on the first attach while hiltContext2 is null; afterwards the existing wrapper's
        // activity must be this one.
        Preconditions.checkState(this.hiltContext2 == null || FragmentComponentManager.findActivity(this.hiltContext2) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initHiltContext2();
        this.injectFragment();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.initHiltContext2();
        this.injectFragment();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
