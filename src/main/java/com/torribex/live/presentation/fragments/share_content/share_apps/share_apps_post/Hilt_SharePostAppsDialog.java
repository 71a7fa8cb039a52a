/*
 * Hooks the post-sharing apps dialog into Hilt on attach and exposes the fragment's component
 * through its context, inflater and view-model factory. Both onAttach overloads call
 * ensureComponentManager, which wraps the host context once, then call inject. inject fetches an
 * EventBus from the root component's provider and stores it in the subclass's bus field, at most
 * once per instance. All sharing behaviour comes from ShareAppsDialog.
 */
package com.torribex.live.presentation.fragments.share_content.share_apps.share_apps_post;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import org.greenrobot.eventbus.EventBus;

import app.di3.AppComponentImpl;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.torribex.live.presentation.fragments.share_content.share_apps.base.ShareAppsDialog;

import postsharing.SharePostAppsEntryPoint;

/**
 * The cast in inject requires every concrete subclass to be SharePostAppsDialog.
 */
public abstract class Hilt_SharePostAppsDialog extends ShareAppsDialog
        implements GeneratedComponentManager<Object> {


    /**
     * Returns null when the host context is null unless disableGetContext was set at first wrap;
     * in that case it keeps returning the first wrapper.
     */
    @Override
    public final Context getContext() {
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        ensureComponentManager();
        return this.componentManager;
    }

    /**
     * Volatile so the unlocked read in generatedComponent never sees a partly built manager.
     */
    public volatile FragmentComponentManager generatedComponentManager;

    /**
     * Created on the first attach or getContext call and then kept; it is never rebuilt for a new
     * host.
     */
    public FragmentContextWrapper componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Read together with the wrapper; it lets getContext answer after the host context is gone.
     */
    public boolean disableGetContext;

    // Double-checked locking so the component manager is created only once.
    @Override
    public final Object generatedComponent() {
        if (generatedComponentManager == null) {
            synchronized (componentManagerLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.generatedComponentManager.generatedComponent();
    }


    /**
     * Only the first call builds anything, so a later host context is never wrapped here.
     */
    public final void ensureComponentManager() {
        if (componentManager == null) {
            componentManager = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Stops a repeated EventBus lookup when both attach overloads reach inject.
     */
    public boolean injected = false;

    public final void inject() {
        if (!injected) {
            injected = true;
            // Reaches the root component through AppComponentImpl and casts the provider's value
            // to EventBus before storing it in the dialog.
            SharePostAppsEntryPoint component = ((SharePostAppsEntryPoint) generatedComponent());
            ((SharePostAppsDialog) this).bus =
                    (EventBus) ((AppComponentImpl) component).rootComponent.fragmentDependencyProvider.get();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A retained fragment must not be attached to a different activity.
        Preconditions.checkState(componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // Wrapping comes before inject because the lookup goes through this fragment's component.
        ensureComponentManager();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater onto a wrapper tied to this fragment, so dialog views see its
        // component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps the base class's factory, with this fragment as owner.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
