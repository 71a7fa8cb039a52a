package com.torribex.live.presentation.fragments.update;

import update.UpdateRequiredEntryPoint;
import update.UpdateRequiredLayout;

import app.stories2.BaseViewModel;

import dependencies.FragmentDependency;

import components.GeneratedComponentManager;
import components.FragmentContextWrapper;

import app.di3.AppComponentImpl;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.provider.ValueProvider;

import com.torribex.live.presentation.fragments.base.BaseFragment;

import binding.ViewBinding;

import app.story.helpers.AppUtils;
import app.story.helpers.ViewUtils;

import checks.Preconditions;

/**
 * Supplies the layout to BaseFragment and injects fragmentDependency into UpdateRequiredFragment
 * on first attach.
 */
public abstract class Hilt_UpdateRequiredFragment<TViewModel extends BaseViewModel, TViewBinding extends ViewBinding>
        extends BaseFragment<TViewModel, TViewBinding> implements ValueProvider {

    public FragmentContextWrapper contextWrapper;
    public boolean injectedContext;
    public volatile GeneratedComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_UpdateRequiredFragment() {
        // Every subclass uses UpdateRequiredLayout; there is no constructor that takes another
        // layout.
        super(UpdateRequiredLayout.INSTANCE);
    }

    @Override
    public final Context getContext() {
        // Returns null only when detached and the context fix is off. Otherwise it returns the
        // wrapper, built on first use.
        if (super.getContext() == null && !injectedContext) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    public final void ensureContextWrapper() {
        // The wrapper and injectedContext are both fixed by the first host context seen.
        if (contextWrapper == null) {
            contextWrapper = new FragmentContextWrapper(super.getContext(), this);
            injectedContext = ViewUtils.isFragmentGetContextFixEnabled(super.getContext());
        }
    }

    public final void injectIfNeeded() {
        // Injection happens once. The flag is set first, so a throw during lookup is not retried
        // on a later attach.
        if (!injected) {
            injected = true;
            UpdateRequiredEntryPoint entryPoint = (UpdateRequiredEntryPoint) generatedComponent();
            ((UpdateRequiredFragment) this).fragmentDependency =
                    (FragmentDependency) ((AppComponentImpl) entryPoint).appComponent.fragmentDependencyProvider.get();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A re-attach to another activity throws, since the first wrapper would otherwise stay in
        // use.
        Preconditions.checkState(
                contextWrapper == null || GeneratedComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            // Double-checked locking on a volatile field gives one manager per instance across
            // threads.
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager =
                            new GeneratedComponentManager(this);
                }
            }
        }

        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return AppUtils.createSessionHelper(this, super.getDefaultViewModelProviderFactory());
    }
}
