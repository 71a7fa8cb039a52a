package com.torribex.live.presentation.fragments.unathorized.comments;

import app.comments.actions.CommentsNavDirections;
import app.comments.actions.CommentsBindingInflater;

import dependency.FragmentDependency;

import app.comments4.BaseCommentsViewModel;

import Zb.g_2;
import Zb.k_2;

import app.di3.AppComponentImpl;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.provider.b_2;

import com.torribex.live.presentation.fragments.comments.BaseCommentsFragment;

import i2.a_2;

import app.story.helpers.d_2;
import app.story.helpers.l_2;

import p5.u0_2;

/**
 * Only an UnauthorizedCommentsFragment may extend this class, because injectFragment casts this to
 * that type.
 */
public abstract class Hilt_UnauthorizedCommentsFragment<VM extends BaseCommentsViewModel, VB extends a_2> extends BaseCommentsFragment<VM, VB> implements b_2 {
    /**
     * Volatile so that a reader that skips the lock in d() never sees a partly built manager.
     */
    public volatile g_2 componentManager;
    public k_2 hiltContext;
    public boolean hasHostContext;
    public boolean injected;
    public final Object componentLock;

    public Hilt_UnauthorizedCommentsFragment() {
        super(CommentsBindingInflater.INFLATER);
        this.componentLock = new Object();
        this.injected = false;
    }

    /**
     * The body runs once. Both fields come from the same super.getContext() value, and a later
     * host context does not replace them.
     */
    public final void initHiltContext() {
        if (this.hiltContext == null) {
            this.hiltContext = new k_2(super.getContext(), this);
            this.hasHostContext = l_2.N(super.getContext());
        }
    }

    public final void injectFragment() {
        if (this.injected) {
            return;
        }
        // Raised before the lookups, so a failure in a cast or in buildBindings leaves bus or
        // eventsHandler unset without a retry.
        this.injected = true;
        // d() must return an AppComponentImpl, or the cast two lines down throws.
        CommentsNavDirections entry = (CommentsNavDirections) this.d();
        UnauthorizedCommentsFragment fragment = (UnauthorizedCommentsFragment) this;
        AppComponentImpl comp = (AppComponentImpl) entry;
        fragment.bus = (FragmentDependency) comp.appComponent.fragmentDependencyProvider.get();
        // eventsHandler gets the result of buildBindings, once per instance.
        fragment.eventsHandler = comp.buildBindings();
    }

    // Creates the component manager once, guarded by double-checked locking.
    @Override
    public final Object d() {
        if (this.componentManager == null) {
            Object lock = this.componentLock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = new g_2(this);
                }
            }
        }

        return this.componentManager.d();
    }

    @Override
    public final Context getContext() {
        // Returns null only when the base context is null and hasHostContext is false. Otherwise
        // the cached hiltContext is returned.
        if (super.getContext() == null && !this.hasHostContext) {
            return null;
        } else {
            this.initHiltContext();
            return this.hiltContext;
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // True on the first attach, when hiltContext is null. Afterwards it is true only if g_2.b
        // of the existing hiltContext is this activity.
        u0_2.d(this.hiltContext == null || g_2.b(this.hiltContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initHiltContext();
        this.injectFragment();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.initHiltContext();
        this.injectFragment();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return d_2.l(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // A new k_2 is created from the inflater on every call, independent of hiltContext.
        return inflater.cloneInContext(new k_2(inflater, this));
    }
}
