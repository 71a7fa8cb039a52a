/*
 * Hands UpdateRequiredLayout.INSTANCE to BaseFragment and connects UpdateRequiredFragment to Hilt.
 * Attaching builds one FragmentContextWrapper from the host context, then reads the EventBus from
 * a component that generatedComponent creates under double-checked locking. getContext, layout
 * inflation and the default view-model factory all use that wrapper and component. Unlike the
 * other lifecycle methods here, onAttach(Context) is not final. A subclass that overrides it must
 * call super, or it loses the wrapper and the injected bus.
 */
package com.torribex.live.presentation.fragments.update;

import androidx.viewbinding.ViewBinding;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import org.greenrobot.eventbus.EventBus;

import update.UpdateRequiredEntryPoint;
import update.UpdateRequiredLayout;

import app.stories2.BaseViewModel;

import app.di3.AppComponentImpl;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.torribex.live.presentation.fragments.base.BaseFragment;

/**
 * Supplies the layout to BaseFragment and injects bus into UpdateRequiredFragment
 * on first attach.
 */
public abstract class Hilt_UpdateRequiredFragment<TViewModel extends BaseViewModel, TViewBinding extends ViewBinding>
        extends BaseFragment<TViewModel, TViewBinding> implements GeneratedComponentManager<Object> {

    public FragmentContextWrapper contextWrapper;
    /**
     * Copied from FragmentGetContextFix with the wrapper. If true, getContext keeps returning the
     * wrapper once the base context is null.
     */
    public boolean injectedContext;
    /**
     * Volatile, so a manager created under componentManagerLock on one thread is fully visible to
     * the unlocked read on another.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Never cleared, so the first bus stays in place across reattachment.
     */
    public boolean injected = false;

    public Hilt_UpdateRequiredFragment() {
        super(UpdateRequiredLayout.INSTANCE);
    }

    @Override
    public final Context getContext() {
        // Example: before the first attach the base is null and the flag false, so the result is
        // null.
        if (super.getContext() == null && !injectedContext) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            // Reads super.getContext(), so it only gives a usable wrapper once super.onAttach has
            // supplied the host context.
            contextWrapper = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            injectedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void injectIfNeeded() {
        if (!injected) {
            // Set first, so the second onAttach overload in the same attach finds it true and
            // returns without a second lookup.
            injected = true;
            // The component must be an AppComponentImpl and this an UpdateRequiredFragment.
            // Otherwise a ClassCastException is thrown.
            UpdateRequiredEntryPoint entryPoint = (UpdateRequiredEntryPoint) generatedComponent();
            ((UpdateRequiredFragment) this).bus =
                    (EventBus) ((AppComponentImpl) entryPoint).appComponent.fragmentDependencyProvider.get();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws IllegalStateException if a wrapper was already built for a different activity.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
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
        // The clone uses a wrapper around the inflater's context and this fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Only while the manager is null does a caller lock. The inner check keeps two racing
        // first calls to one manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager =
                            new FragmentComponentManager(this);
                }
            }
        }

        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory takes the superclass default as its fallback.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
