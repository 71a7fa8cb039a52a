/*
 * Hilt base for the flips creation dialog on BaseDialogFragment. It builds a context wrapper on
 * first access, creates a fragment component manager lazily under a lock, and on attach injects
 * only an event bus and a media cache factory into CreateFlipsFragment. Both onAttach overloads
 * run the base attach, then wrapper setup, then the once-only inject. getContext, the layout
 * inflater and the ViewModel factory all go through Hilt, so the fragment and its views resolve
 * dependencies from the same component, and every override is final.
 */
package com.torribex.live.presentation.fragments.flips.creation;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import org.greenrobot.eventbus.EventBus;

import app.flips.CreateFlipsBindingInflater;
import app.flips.CreateFlipsFragmentComponent;

import app.stories2.BaseViewModel;

import app.di3.AppComponent;
import app.di3.AppComponentImpl;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.torribex.live.presentation.fragments.base.BaseDialogFragment;

public abstract class Hilt_CreateFlipsFragment<TViewModel extends BaseViewModel, TViewBinding extends ViewBinding> extends BaseDialogFragment<TViewModel, TViewBinding> implements GeneratedComponentManager<Object> {
    /**
     * Null until first needed, then reused for every getContext call.
     */
    public FragmentContextWrapper componentManager;
    public boolean disableGetContextFragment;
    public volatile FragmentComponentManager generatedComponent;
    public final Object componentLock;
    /**
     * Prevents a second assignment when both attach overloads run.
     */
    public boolean injected;

    public Hilt_CreateFlipsFragment() {
        // Passes only the inflater singleton, with no flag, to BaseDialogFragment.
        super((kotlin.jvm.functions.Function3) CreateFlipsBindingInflater.INSTANCE);
        this.componentLock = new Object();
        this.injected = false;
    }

    @Override
    public final Context getContext() {
        // A set flag implies componentManager was built, so this path returns that wrapper even
        // when super.getContext() is null.
        if (super.getContext() == null && !this.disableGetContextFragment) {
            return null;
        }
        this.initializeComponentContext();
        return this.componentManager;
    }

    public final void initializeComponentContext() {
        if (this.componentManager == null) {
            // Uses the base class's context so this class's getContext is not re-entered before
            // the field is set.
            this.componentManager = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFragment = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // Injects the fragment's dependencies from the generated component, only once.
    public final void inject() {
        if (!this.injected) {
            // Set before the component lookup, so a repeat call returns at once.
            this.injected = true;
            final CreateFlipsFragmentComponent component = (CreateFlipsFragmentComponent) this.generatedComponent();
            final CreateFlipsFragment fragment = (CreateFlipsFragment) this;
            // No events handler or preferences store is set here; only the bus and the cache
            // factory come from appComponent.
            final AppComponent appComponent = ((AppComponentImpl) component).appComponent;
            fragment.bus = (EventBus) appComponent.sourceProvider.get();
            fragment.cacheDataSourceFactory = appComponent.createMediaCache();
        }
    }

    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        final FragmentContextWrapper componentManager = this.componentManager;
        // The first attach passes with a null wrapper; a later attach to another activity throws
        // IllegalStateException.
        Preconditions.checkState(componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        this.inject();
    }

    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        this.initializeComponentContext();
        // Both overloads call this; only the first assigns the fields.
        this.inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        final LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Views inflated through this clone see a context tied to this fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Final, so CreateFlipsFragment keeps the Hilt-backed factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    // Lazily creates the component manager with double-checked locking.
    @Override
    public final Object generatedComponent() {
        if (this.generatedComponent == null) {
            synchronized (this.componentLock) {
                if (this.generatedComponent == null) {
                    // Checked again under the lock so two threads cannot each create a manager.
                    this.generatedComponent = new FragmentComponentManager(this);
                }
            }
        }
        // Returns the component, which inject casts to CreateFlipsFragmentComponent and
        // AppComponentImpl.
        return this.generatedComponent.generatedComponent();
    }
}
