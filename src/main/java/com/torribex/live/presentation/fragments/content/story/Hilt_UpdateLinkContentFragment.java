/*
 * Connects the link-update fragment to Hilt through its attach callbacks. The first attach builds
 * a context wrapper over the host context and sets the subclass's bus field from the singleton
 * component's provider; a later attach must come from the same activity. The wrapper is what
 * getContext() returns and what the cloned layout inflater uses. generatedComponent() builds the
 * component manager on demand, and the view-model factory is wrapped so Hilt-provided view models
 * can be created.
 */
package com.torribex.live.presentation.fragments.content.story;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import org.greenrobot.eventbus.EventBus;

import app.content.picker.UpdateLinkContentBindingInflater;
import app.content.picker.UpdateLinkContentComponent;
import app.di3.AppComponentImpl;
import app.stories2.BaseViewModel;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.torribex.live.presentation.fragments.base.BaseClearFragment;

/**
 * Same attach-time wiring for a dialog: one context wrapper, one injection of bus,
 * one component manager.
 */
public abstract class Hilt_UpdateLinkContentFragment<TViewModel extends BaseViewModel, TViewBinding extends ViewBinding> extends BaseClearFragment<TViewModel, TViewBinding> implements GeneratedComponentManager<Object> {
    /**
     * Volatile for the double-checked creation in generatedComponent(); the lock makes concurrent first calls
     * share one manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Stays null until initContext() first runs; after that it is never replaced, so later
     * getContext() calls return this same object.
     */
    public FragmentContextWrapper hiltContextWrapper;
    /**
     * Flipped to true before injection starts, which turns any later injectFragment() call into a
     * no-op.
     */
    public boolean injected = false;
    // Whether the wrapped context may be returned before attachment
    public boolean contextInjected;

    public Hilt_UpdateLinkContentFragment() {
        // Passes the binding inflater singleton to the base class as a three-argument Kotlin
        // function.
        super((kotlin.jvm.functions.Function3) UpdateLinkContentBindingInflater.INSTANCE);
    }

    @Override
    public final Context getContext() {
        // An unattached fragment gets null unless the flag read in initContext() allowed the
        // wrapper to outlive attachment.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        // Lazily builds the wrapper if getContext() is reached before any attach.
        initContext();
        return this.hiltContextWrapper;
    }

    public final void initContext() {
        if (this.hiltContextWrapper == null) {
            // Only the context seen on this first call is wrapped; later calls find the field set
            // and return at once.
            this.hiltContextWrapper = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void injectFragment() {
        if (!this.injected) {
            // generatedComponent() is reached here during attach, so the fragment is attached when
            // the component is first requested.
            this.injected = true;
            // Field injection from the singleton component's provider
            UpdateLinkContentComponent component = (UpdateLinkContentComponent) generatedComponent();
            ((UpdateLinkContentFragment) this).bus = (EventBus) ((AppComponentImpl) component).singletonComponent.fragmentDependencyProvider.get();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        // The framework's onAttach(Activity) only sets its super-call flag.
        super.onAttach(activity);
        FragmentContextWrapper fragmentContextWrapper = this.hiltContextWrapper;
        // Compares the activity found through the old wrapper with the new one; the first attach
        // has no wrapper and passes.
        Preconditions.checkState(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectFragment();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        injectFragment();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // Wraps the inflater rather than the fragment context, so inflated views see this fragment
        // through their context.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked creation: the volatile read avoids locking once a manager exists.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory is tried with the base factory as its fallback.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
