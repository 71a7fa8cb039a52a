/*
 * Connects the crop-photo dialog fragment to Hilt. The constructor passes a binding inflater to
 * the dialog base. The fragment exposes a context wrapper built once in place of its base context,
 * and creates a per-fragment component manager on first demand. On attach it lets the superclass
 * attach, builds the wrapper, then injects the event bus from the app component into the subclass,
 * guarded by a flag. The layout inflater and default ViewModel factory are also replaced with
 * Hilt-aware versions.
 */
package com.torribex.live.presentation.fragments.profile.current;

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

import app.di3.AppComponentImpl;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.torribex.live.presentation.fragments.base.BaseDialogFragment;

import app.profile.ui.CropPhotoBindingInflater;
import ui.CropPhotoEntryPoint;

public abstract class Hilt_CropPhotoFragment<TViewModel extends BaseViewModel, TViewBinding extends ViewBinding> extends BaseDialogFragment<TViewModel, TViewBinding> implements GeneratedComponentManager<Object> {
    /**
     * Volatile so the lock-free check in generatedComponent observes a manager created on another
     * thread.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Serializes creation of componentManager.
     */
    public final Object componentManagerLock = new Object();
    /**
     * Prevents a second injection from the other attach overload or any repeat call.
     */
    public boolean injected = false;

    public Hilt_CropPhotoFragment() {
        // The shared inflater instance reaches the dialog base as a three-argument Kotlin
        // function.
        super((kotlin.jvm.functions.Function3) CropPhotoBindingInflater.INSTANCE);
    }

    /**
     * Cached wrapper returned by getContext; assigned only in ensureComponentContext.
     */
    public FragmentContextWrapper componentContext;

    /**
     * Flag value captured alongside the wrapper; a true value keeps getContext returning the
     * wrapper after the base context is null.
     */
    public boolean contextIsHilt;

    @Override
    public final Context getContext() {
        // This returns null only while super.getContext() is null and contextIsHilt is false.
        if (super.getContext() == null && !contextIsHilt) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    public final void ensureComponentContext() {
        // Built once. Later calls keep this wrapper and contextIsHilt, whatever super.getContext() returns
        // by then.
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            contextIsHilt = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper contextWrapper = componentContext;
        // A first attach has no wrapper and passes. A later attach must bring the same activity
        // object the wrapper was built for, or IllegalStateException is thrown.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        injectIfNeeded();
    }

    @Override
    public final void onAttach(Context context) {
        // super.T first, so the wrapper wraps super.getContext() as left by it.
        super.onAttach(context);
        ensureComponentContext();
        injectIfNeeded();
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // Second test inside the lock, so threads that queued on the lock do not each
                // create a manager.
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Returns Hilt's fragment factory with the superclass factory as the delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void injectIfNeeded() {
        if (!injected) {
            // Set first, so an exception in the lookups below is not retried on the next call.
            injected = true;
            // ClassCastException follows unless the component implements CropPhotoEntryPoint and
            // is an AppComponentImpl, and this is a CropPhotoFragment.
            CropPhotoEntryPoint entryPoint = (CropPhotoEntryPoint) generatedComponent();
            ((CropPhotoFragment) this).bus = (EventBus) ((AppComponentImpl) entryPoint).appComponent.sourceProvider.get();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Each call builds a new wrapper from the inflater's context for the cloned inflater.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
