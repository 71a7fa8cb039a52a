/*
 * Prepares a bottom-dialog fragment for dependency injection: it keeps a wrapped context, creates
 * its fragment component on demand and fills three fields once. The constructor hands the base
 * class a binding inflater and a true flag. On attach, the context wrapper is built before
 * injectOnce() reads the component, then bus, cacheDataSourceFactory and eventsHandler are
 * assigned on the concrete ReelsStoriesFragment. getContext(), onGetLayoutInflater() and the
 * view-model factory all go through wrappers tied to this fragment. componentManager is shared
 * between threads under componentLock; the other state is set once.
 */
package com.torribex.live.presentation.fragments.search;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import org.greenrobot.eventbus.EventBus;

import app.stories2.BaseViewModel;

import app.di3.AppComponent;
import app.di3.AppComponentImpl;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.torribex.live.presentation.fragments.base.BaseBottomDialogFragment;

import app.navigation5.ReelsStoriesBindingInflater;
import search.ReelsStoriesEntryPoint;

public abstract class Hilt_ReelsStoriesFragment<TViewModel extends BaseViewModel, TViewBinding extends ViewBinding> extends BaseBottomDialogFragment<TViewModel, TViewBinding> implements GeneratedComponentManager<Object> {
    public FragmentContextWrapper componentContext;
    public boolean contextInjected;
    /**
     * Volatile so the unlocked first check in generatedComponent() never sees a half-built
     * manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock;
    /**
     * Stays true after detach, so re-attaching the same fragment keeps the fields from the first
     * injection.
     */
    public boolean injected;

    public Hilt_ReelsStoriesFragment() {
        super((kotlin.jvm.functions.Function3) ReelsStoriesBindingInflater.Companion.getBINDING_INFLATER(), true);
        this.componentLock = new Object();
        this.injected = false;
    }

    @Override
    public final Context getContext() {
        // contextInjected is only set alongside componentContext, so a true flag means the cached
        // wrapper is returned even when super.getContext() is null.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        ensureComponentContext();
        return this.componentContext;
    }

    public final void ensureComponentContext() {
        if (this.componentContext == null) {
            // super.getContext() is read once here; the null check keeps later calls from rebuilding the
            // wrapper.
            this.componentContext = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // Injects the fragment's dependencies from the component, only once.
    public final void injectOnce() {
        if (!this.injected) {
            // Set before any field is assigned, so if one of the three assignments throws, the
            // rest are skipped and never retried.
            this.injected = true;
            ReelsStoriesEntryPoint entryPoint = (ReelsStoriesEntryPoint) generatedComponent();
            ReelsStoriesFragment fragment = (ReelsStoriesFragment) this;
            // The entry point must be an AppComponentImpl for this cast to pass; bus comes through
            // a provider's get(), while the media cache and events handler come from direct
            // component calls.
            AppComponentImpl component = (AppComponentImpl) entryPoint;
            AppComponent appComponent = component.appComponent;
            fragment.bus = (EventBus) appComponent.fragmentDependencyProvider.get();
            fragment.cacheDataSourceFactory = appComponent.createMediaCache();
            fragment.eventsHandler = component.eventsHandler();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper contextWrapper = this.componentContext;
        // For example, a fragment first attached to activity A and then to B fails this check,
        // since the stored wrapper still leads to A.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        injectOnce();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // When both onAttach overloads run for one attach, these calls find the wrapper built and
        // injected set, and do nothing.
        ensureComponentContext();
        injectOnce();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Each call wraps the inflater's context anew; the cached componentContext is not reused
        // here.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    // Creates the component manager lazily with double-checked locking.
    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
