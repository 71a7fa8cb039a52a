/*
 * Equips a view-binding fragment with injection: a context wrapper kept for its lifetime, a
 * fragment component created on first use, and a one-time fill of bus and cacheDataSourceFactory
 * on the concrete SearchFragment. Both onAttach overloads build the wrapper first and then inject,
 * and repeat calls fall through the null check and the injected flag. Contexts returned by
 * getContext() and onGetLayoutInflater(), and the view-model factory, are wrapped so they are tied
 * to this fragment. componentManager is the only member created under componentLock.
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

import com.torribex.live.presentation.fragments.base.BaseFragment;

import app.navigation5.SearchBindingInflater;
import search.SearchEntryPoint;

public abstract class Hilt_SearchFragment<TViewModel extends BaseViewModel, TViewBinding extends ViewBinding> extends BaseFragment<TViewModel, TViewBinding> implements GeneratedComponentManager<Object> {
    public FragmentContextWrapper componentContext;
    public boolean contextInjected;
    /**
     * Volatile so a reader that skips the lock in generatedComponent() still sees a fully built
     * manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock;
    /**
     * This class never clears it, so a fragment that detaches and attaches again keeps the objects
     * from its first injection.
     */
    public boolean injected;

    public Hilt_SearchFragment() {
        super((kotlin.jvm.functions.Function3) SearchBindingInflater.INSTANCE);
        this.componentLock = new Object();
        this.injected = false;
    }

    @Override
    public final Context getContext() {
        // contextInjected is only set alongside componentContext, so a true flag means the wrapper
        // exists and is returned even when super.getContext() is null.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        ensureComponentContext();
        return this.componentContext;
    }

    public final void ensureComponentContext() {
        if (this.componentContext == null) {
            // super.getContext() is read once here; later calls keep this wrapper.
            this.componentContext = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // Injects the fragment's dependencies from the component, only once.
    public final void injectOnce() {
        if (!this.injected) {
            // Set before either field is assigned, so a throw while getting bus leaves
            // cacheDataSourceFactory unset and injection is not retried.
            this.injected = true;
            SearchEntryPoint entryPoint = (SearchEntryPoint) generatedComponent();
            SearchFragment fragment = (SearchFragment) this;
            // The entry point must be an AppComponentImpl and this a SearchFragment, or the casts
            // throw ClassCastException during attach.
            AppComponent appComponent = ((AppComponentImpl) entryPoint).appComponent;
            fragment.bus = (EventBus) appComponent.fragmentDependencyProvider.get();
            fragment.cacheDataSourceFactory = appComponent.createMediaCache();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper contextWrapper = this.componentContext;
        // Example: attached to activity A, the wrapper resolves to A; a later attach to activity B
        // makes this check fail.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        injectOnce();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // If both onAttach overloads run for one attach, the wrapper already exists and injected
        // is already true, so these do nothing.
        ensureComponentContext();
        injectOnce();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // A new wrapper is made per call around the inflater's context; componentContext is not
        // reused.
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
