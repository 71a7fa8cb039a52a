/*
 * Connects the story photo editor dialog fragment to Hilt. On the first attach it wraps the host
 * context and assigns the subclass's bus field from the app component's provider; both steps are
 * guarded so the second attach overload changes nothing. A fragment already attached may only
 * attach again to the same activity. getContext() and the cloned layout inflater expose the
 * wrapper, generatedComponent() creates its manager on demand, and the view-model factory is
 * wrapped for Hilt.
 */
package com.torribex.live.presentation.fragments.content.story.photo;

import androidx.viewbinding.ViewBinding;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import org.greenrobot.eventbus.EventBus;

import app.content.PhotoEditorBindingInflater;
import app.content.StoryNavDirections;

import app.di3.AppComponentImpl;
import app.stories2.BaseViewModel;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.torribex.live.presentation.fragments.base.BaseDialogFragment;

/**
 * Photo editor dialog base: context wrapper, single bus injection and a lazily
 * built component manager.
 */
public abstract class Hilt_StoryPhotoEditorFragment<TViewModel extends BaseViewModel, TViewBinding extends ViewBinding> extends BaseDialogFragment<TViewModel, TViewBinding> implements GeneratedComponentManager<Object> {
    /**
     * Volatile because generatedComponent() checks it before taking the lock.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Holds the one wrapper made by initContext(); it is never reset, so it persists after detach.
     */
    public FragmentContextWrapper hiltContextWrapper;
    /**
     * Guards injectFragment() so the provider is asked for the bus once per instance.
     */
    public boolean injected = false;
    // Whether the wrapped context may be returned before attachment
    public boolean contextInjected;

    public Hilt_StoryPhotoEditorFragment() {
        // Gives the base dialog class the photo editor inflater singleton, cast to a
        // three-argument Kotlin function.
        super((kotlin.jvm.functions.Function3) PhotoEditorBindingInflater.INSTANCE);
    }

    @Override
    public final Context getContext() {
        // Detached and without the flag from initContext() set, this returns null just as the base
        // fragment would.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        initContext();
        return this.hiltContextWrapper;
    }

    public final void initContext() {
        if (this.hiltContextWrapper == null) {
            this.hiltContextWrapper = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Reads the flag from the same host context at the moment the wrapper is made; it is
            // not updated later.
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void injectFragment() {
        if (!this.injected) {
            this.injected = true;
            // Field injection from the singleton component's provider
            StoryNavDirections component = (StoryNavDirections) generatedComponent();
            ((StoryPhotoEditorFragment) this).bus = (EventBus) ((AppComponentImpl) component).singletonComponent.fragmentDependencyProvider.get();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        // The framework's onAttach(Activity) only sets its super-call flag.
        super.onAttach(activity);
        FragmentContextWrapper fragmentContextWrapper = this.hiltContextWrapper;
        // On a repeat attach, the activity behind the stored wrapper must equal the new activity;
        // the first attach has none and passes.
        Preconditions.checkState(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectFragment();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        // Mirrors the Activity overload; the second of the two to run finds the wrapper and the
        // flag already set.
        injectFragment();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // Wraps the inflater, not the fragment context, so inflated views carry a context linked
        // to this fragment.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // The volatile read skips the lock once a manager exists; the recheck under the lock
        // allows only one to be made.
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
        // Hilt's factory handles its own view models and falls back to the base class's factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
