package com.torribex.live.presentation.fragments.content.story.photo;

import app.content.PhotoEditorBindingInflater;
import app.content.StoryNavDirections;

import dependency.FragmentDependency;

import managers.FragmentComponentManager;
import managers.FragmentContextWrapper;

import di.FragmentComponentImpl;
import app.stories2.BaseViewModel;
import app.story.helpers.AppUtils;
import app.story.helpers.ViewUtils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import components.GeneratedComponentManager;

import com.torribex.live.presentation.fragments.base.BaseDialogFragment;

import binding.ViewBinding;

import common.Preconditions;

/**
 * Photo editor dialog base: context wrapper, single fragmentDependency injection and a lazily
 * built component manager.
 */
public abstract class Hilt_StoryPhotoEditorFragment<TViewModel extends BaseViewModel, TViewBinding extends ViewBinding> extends BaseDialogFragment<TViewModel, TViewBinding> implements GeneratedComponentManager {
    /**
     * Volatile because provide() checks it before taking the lock.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public FragmentContextWrapper hiltContextWrapper;
    public boolean injected = false;
    // Whether the wrapped context may be returned before attachment
    public boolean contextInjected;

    public Hilt_StoryPhotoEditorFragment() {
        super(PhotoEditorBindingInflater.INSTANCE);
    }

    @Override
    public final Context getContext() {
        // Null before the first attach; once detached, still returns the wrapper if the flag was
        // read true.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        initContext();
        return this.hiltContextWrapper;
    }

    public final void initContext() {
        if (this.hiltContextWrapper == null) {
            this.hiltContextWrapper = new FragmentContextWrapper(super.getContext(), this);
            // Read from the base context at the first wrap and never refreshed.
            this.contextInjected = ViewUtils.isFragmentGetContextFixEnabled(super.getContext());
        }
    }

    public final void injectFragment() {
        if (!this.injected) {
            // Set ahead of the lookup, so the paired onAttach calls inject once and a throwing
            // lookup is not repeated.
            this.injected = true;
            // Field injection from the singleton component's provider
            StoryNavDirections component = (StoryNavDirections) provide();
            ((StoryPhotoEditorFragment) this).fragmentDependency = (FragmentDependency) ((FragmentComponentImpl) component).singletonComponent.fragmentDependencyProvider.get();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        // Satisfies the fragment's super-call check while skipping the superclass method.
        mCalled = true;
        FragmentContextWrapper fragmentContextWrapper = this.hiltContextWrapper;
        // Reattaching to another activity would leave the old wrapper in place, so this check
        // throws.
        Preconditions.checkState(fragmentContextWrapper == null || FragmentComponentManager.unwrap(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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
        // The cloned inflater carries a fresh fragment-scoped wrapper.
        return layoutInflater.cloneInContext(new FragmentContextWrapper(layoutInflater, this));
    }

    @Override
    public final Object provide() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.provide();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return AppUtils.createSessionHelper(this, super.getDefaultViewModelProviderFactory());
    }
}
