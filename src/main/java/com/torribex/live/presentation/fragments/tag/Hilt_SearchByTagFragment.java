package com.torribex.live.presentation.fragments.tag;

import dependency.FragmentDependency;

import Zb.g_2;
import Zb.k_2;

import app.di3.AppComponentImpl;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.story.helpers.l_2;

import p5.u0_2;

import tagsearch.SearchByTagEntryPoint;

/**
 * The fields here are separate from the base's. The base methods keep using hiltContext and
 * injected.
 */
public abstract class Hilt_SearchByTagFragment extends BaseSearchByTagFragment {
    public k_2 hiltContext2;
    public boolean hasHostContext2;
    public boolean injected3 = false;

    /**
     * Here super.getContext() is the base override, so hiltContext2 is built from the base's
     * hiltContext, or the method gets null.
     */
    public final void initHiltContext2() {
        if (this.hiltContext2 == null) {
            this.hiltContext2 = new k_2(super.getContext(), this);
            this.hasHostContext2 = l_2.N(super.getContext());
        }
    }

    @Override
    public final void injectFragment() {
        // The base onAttach already calls this override, so the second call from this class's
        // onAttach returns here.
        if (this.injected3) {
            return;
        }
        this.injected3 = true;
        SearchByTagEntryPoint entry = (SearchByTagEntryPoint) this.d();
        ((SearchByTagFragment) this).bus = (FragmentDependency) ((AppComponentImpl) entry).appComponent.fragmentDependencyProvider.get();
    }

    @Override
    public final Context getContext() {
        // Null only when the base override returns null and hasHostContext2 is false.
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
        u0_2.d(this.hiltContext2 == null || g_2.b(this.hiltContext2) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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
        return inflater.cloneInContext(new k_2(inflater, this));
    }
}
