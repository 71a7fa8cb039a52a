/*
 * Connects the change-photo dialog fragment to Hilt. The constructor passes a binding inflater to
 * the dialog base. The fragment's context is replaced by a wrapper built once, and a component
 * manager is created lazily behind double-checked locking. The first attach assigns the event bus
 * from the app component to the subclass. Either attach overload calls the superclass first, then
 * creates the wrapper, then injects, and repeated calls reuse what is already there.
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

import ui.ChangePhotoEntryPoint;
import app.profile.ui.ChangePhotoBindingInflater;

public abstract class Hilt_ChangePhotoFragment<TViewModel extends BaseViewModel, TViewBinding extends ViewBinding> extends BaseDialogFragment<TViewModel, TViewBinding> implements GeneratedComponentManager<Object> {
    /**
     * The unlocked read in generatedComponent relies on volatile to see a manager assigned under
     * the lock.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Lock object used only for component manager creation.
     */
    public final Object componentManagerLock = new Object();
    /**
     * Becomes true on the first injectIfNeeded call and stays true.
     */
    public boolean injected = false;

    public Hilt_ChangePhotoFragment() {
        // The dialog base gets the shared inflater instance as a three-argument Kotlin function.
        super((kotlin.jvm.functions.Function3) ChangePhotoBindingInflater.INSTANCE);
    }

    @Override
    public final Context getContext() {
        // Null only if super.getContext() is null and contextIsHilt is false. Otherwise this returns the
        // wrapper, even after super.getContext() goes null.
        if (super.getContext() == null && !contextIsHilt) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper contextWrapper = componentContext;
        // Throws IllegalStateException when a wrapper from an earlier attach belongs to a
        // different activity object than the one now attached; it passes when no wrapper exists
        // yet.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        injectIfNeeded();
    }

    @Override
    public final void onAttach(Context context) {
        // super.T comes first so the wrapper captures super.getContext() as set after it.
        super.onAttach(context);
        ensureComponentContext();
        injectIfNeeded();
    }

    /**
     * Null until first needed; afterwards this single wrapper serves every getContext call that
     * does not return null.
     */
    public FragmentContextWrapper componentContext;

    /**
     * Read by getContext when the base context is null. It is taken from the feature flag when the
     * wrapper is built.
     */
    public boolean contextIsHilt;

    public final void ensureComponentContext() {
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            contextIsHilt = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // Re-checked under the lock, so only one thread creates the manager.
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the superclass factory as its delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void injectIfNeeded() {
        if (!injected) {
            // Set before any lookup, so a failing lookup is not retried and the other attach
            // overload skips the body.
            injected = true;
            // The casts need an AppComponentImpl from generatedComponent() and a ChangePhotoFragment
            // instance, else ClassCastException.
            ChangePhotoEntryPoint entryPoint = (ChangePhotoEntryPoint) generatedComponent();
            ((ChangePhotoFragment) this).bus = (EventBus) ((AppComponentImpl) entryPoint).appComponent.sourceProvider.get();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater with a freshly made wrapper around the inflater's own context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
