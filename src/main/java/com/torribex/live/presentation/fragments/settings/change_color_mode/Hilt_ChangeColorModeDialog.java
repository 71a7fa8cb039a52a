/*
 * Attaches the color-mode bottom-sheet dialog to Hilt and makes the fragment's component reachable
 * through its context, inflater and view-model factory. Either onAttach overload calls
 * ensureComponentManager, which wraps the host context the first time, and then calls inject.
 * inject resolves the component, reads an EventBus from the root component's provider and stores
 * it in the subclass's bus field, guarded so this happens at most once. The view-model and binding
 * type parameters are handed unchanged to BaseBottomDialogFragment.
 */
package com.torribex.live.presentation.fragments.settings.change_color_mode;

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

import androidx.lifecycle.ViewModelProvider;

import com.torribex.live.presentation.fragments.base.BaseBottomDialogFragment;

import app.colormode.ChangeColorModeBindingInflater;
import colormodedialog.ColorModeDialogEntryPoint;

/**
 * inject casts this to ChangeColorModeDialog to assign bus, so every concrete subclass has to be
 * that class.
 */
public abstract class Hilt_ChangeColorModeDialog<TViewModel extends BaseViewModel, TViewBinding extends ViewBinding>
        extends BaseBottomDialogFragment<TViewModel, TViewBinding>
        implements GeneratedComponentManager<Object> {


    /**
     * With no host context and disableGetContext false this returns null; once the flag is true it
     * returns the earlier wrapper even after detach, instead of the raw host context.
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
     * Volatile so that a thread passing the unsynchronized null check never sees a half-built
     * manager.
     */
    public volatile FragmentComponentManager generatedComponentManager;

    /**
     * Null until the first attach or getContext call, then fixed to the first host context for the
     * lifetime of the fragment.
     */
    public FragmentContextWrapper componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Taken from the host context at the same moment the wrapper is built, and consulted by
     * getContext when the host context is null.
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
     * Idempotent: the wrapper and flag are computed once from whatever host context is current at
     * the first call, and any later host is ignored here.
     */
    public final void ensureComponentManager() {
        if (componentManager == null) {
            componentManager = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Prevents a second EventBus lookup when both onAttach overloads, or repeated attaches, reach
     * inject.
     */
    public boolean injected = false;

    public final void inject() {
        if (!injected) {
            injected = true;
            // The component is cast through AppComponentImpl to reach the shared root component's
            // provider, and the value it returns is cast to EventBus.
            ColorModeDialogEntryPoint component = ((ColorModeDialogEntryPoint) generatedComponent());
            ((ChangeColorModeDialog) this).bus =
                    (EventBus) ((AppComponentImpl) component).rootComponent.fragmentDependencyProvider.get();
        }
    }

    public Hilt_ChangeColorModeDialog() {
        // Supplies the color-mode binding inflater, cast to the raw Function3 the base constructor
        // expects, and false to the base dialog.
        super((kotlin.jvm.functions.Function3) ChangeColorModeBindingInflater.INSTANCE, false);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A retained fragment must not be attached to a different activity.
        Preconditions.checkState(componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // Must run before inject so the wrapper exists when the component is first asked for.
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
        // The cloned inflater carries a wrapper tied to this fragment, so inflated views resolve
        // against the fragment's component rather than the plain host context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the base class's factory in Hilt's fragment factory, with this fragment passed as
        // owner.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
