/*
 * Serves as the Hilt base for the feed fragment. It wraps the host context in a fragment context
 * wrapper, builds a fragment component manager lazily, and on attach fills the FeedFragment
 * subclass with an event bus, a preferences store, an events handler and a media cache factory.
 * Either onAttach overload runs the base attach, then initializeComponentContext, then inject,
 * which reaches the component through generatedComponent. getContext and onGetLayoutInflater hand
 * out the wrapped context, and the default ViewModel factory goes through Hilt.
 */
package com.torribex.live.presentation.fragments.feed;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import org.greenrobot.eventbus.EventBus;

import app.feed.stories.FeedBindingInflater;
import app.feed.stories.FeedFragmentComponent;

import app.stories2.BaseViewModel;

import app.di3.AppComponent;
import app.di3.AppComponentImpl;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.torribex.live.presentation.fragments.base.BaseFragment;

public abstract class Hilt_FeedFragment<TViewModel extends BaseViewModel, TViewBinding extends ViewBinding> extends BaseFragment<TViewModel, TViewBinding> implements GeneratedComponentManager<Object> {
    /**
     * Built once from the first base context seen, then reused, so every getContext caller gets
     * the same wrapper.
     */
    public FragmentContextWrapper componentManager;
    /**
     * Read from FragmentGetContextFix when the wrapper is built; while true, getContext keeps
     * returning the wrapper after the base context turns null.
     */
    public boolean disableGetContextFragment;
    /**
     * Volatile so the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager generatedComponent;
    public final Object componentLock;
    /**
     * Both onAttach overloads call inject, and this flag keeps the fields from being assigned a
     * second time.
     */
    public boolean injected;

    public Hilt_FeedFragment() {
        super((kotlin.jvm.functions.Function3) FeedBindingInflater.Companion.getINFLATOR());
        this.componentLock = new Object();
        this.injected = false;
    }

    @Override
    public final Context getContext() {
        // A null result here means the fragment is detached and the fix has not been switched off.
        if (super.getContext() == null && !this.disableGetContextFragment) {
            return null;
        }
        this.initializeComponentContext();
        return this.componentManager;
    }

    public final void initializeComponentContext() {
        if (this.componentManager == null) {
            // Reads super.getContext() because the overridden getContext would call back into this
            // method before componentManager is set.
            this.componentManager = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFragment = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // Injects the fragment's dependencies from the generated component, only once.
    public final void inject() {
        if (!this.injected) {
            this.injected = true;
            // The same object is cast to FeedFragmentComponent and then to AppComponentImpl, so it
            // must be both or inject throws ClassCastException.
            final FeedFragmentComponent component = (FeedFragmentComponent) this.generatedComponent();
            final FeedFragment fragment = (FeedFragment) this;
            final AppComponentImpl componentImpl = (AppComponentImpl) component;
            final AppComponent appComponent = componentImpl.appComponent;
            fragment.bus = (EventBus) appComponent.busProvider.get();
            // The preferences store comes from the account storage provider; of these fragments,
            // only this one receives it.
            fragment.preferences = (app.repository.PreferencesStore) appComponent.getAccountStorageProvider().get();
            fragment.eventsHandler = componentImpl.buildBindings();
            fragment.cacheDataSourceFactory = appComponent.createMediaCache();
        }
    }

    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        final FragmentContextWrapper componentManager = this.componentManager;
        // The first attach passes because componentManager is null. A later attach must come from
        // the activity the cached wrapper was built on, otherwise checkState throws
        // IllegalStateException.
        Preconditions.checkState(componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        this.inject();
    }

    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        this.initializeComponentContext();
        this.inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        final LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater with a wrapper means views inflated for this fragment see its
        // component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    // Lazily creates the component manager with double-checked locking.
    @Override
    public final Object generatedComponent() {
        if (this.generatedComponent == null) {
            synchronized (this.componentLock) {
                if (this.generatedComponent == null) {
                    this.generatedComponent = new FragmentComponentManager(this);
                }
            }
        }
        // Returns the component the manager holds, not the manager itself.
        return this.generatedComponent.generatedComponent();
    }
}
