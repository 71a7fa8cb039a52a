/*
 * Equips the profile-selection dialog fragment with a Hilt context, a component and an event bus.
 * On attach, a single FragmentContextWrapper is built from the host context, and inject() then
 * reads the EventBus from the component into SelectProfileFragment's bus. The
 * FragmentComponentManager is created lazily with double-checked locking and is shared by inject()
 * and any other caller of generatedComponent(). getContext(), the layout inflater and the
 * view-model factory expose that same component to the subclass and its views.
 */
package com.torribex.live.presentation.fragments.content.post;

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

import app.post.content.SelectProfileInflater;
import app.post.content.SelectProfileEntryPoint;

public abstract class Hilt_SelectProfileFragment<TViewModel extends BaseViewModel, TViewBinding extends ViewBinding> extends BaseDialogFragment<TViewModel, TViewBinding> implements GeneratedComponentManager<Object> {

    /**
     * Stays null until the first initializeComponentContext() call, then holds the one wrapper
     * returned by getContext().
     */
    public FragmentContextWrapper componentContext;

    public boolean disableGetContextFix;

    /**
     * Volatile so that the unlocked null check in generatedComponent() never sees a manager that
     * is only partly built.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public Hilt_SelectProfileFragment() {
        super((kotlin.jvm.functions.Function3) SelectProfileInflater.Companion.getInstance());
    }

    @Override
    public final Context getContext() {
        // A null from super.getContext() passes through unless disableGetContextFix is already set;
        // otherwise one wrapper is built and reused.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        // When the host context is null, this line is reached only once the flag is set, and that
        // happens inside initializeComponentContext(), so the existing wrapper is returned.
        initializeComponentContext();
        return componentContext;
    }

    public final void initializeComponentContext() {
        if (componentContext == null) {
            // Guarded by the null check, so the first host context is the one kept even if the
            // fragment attaches again.
            componentContext = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void inject() {
        if (!injected) {
            // The flag is set before the lookup, so a repeated attach never reassigns bus, and a
            // lookup that throws is not tried again.
            injected = true;
            // The component must implement SelectProfileEntryPoint and be an AppComponentImpl, and
            // the provider must yield an EventBus, or a ClassCastException is thrown.
            SelectProfileEntryPoint entryPoint = (SelectProfileEntryPoint) generatedComponent();
            ((SelectProfileFragment)this).bus = (EventBus) ((AppComponentImpl)entryPoint).appComponent.fragmentDependencyProvider.get();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper contextWrapper = componentContext;
        // This passes on a first attach, since no wrapper exists yet; on a repeat attach, the
        // activity found from the wrapper must be the same instance that was passed in.
        Preconditions.checkState((contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // No activity check runs in this overload; the context and injection steps only do work
        // the first time.
        initializeComponentContext();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call makes a new wrapper from the inflater and this fragment, so views inflated
        // through the clone reach this fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    // Lazily creates the component manager, guarded by componentLock
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    // Only the thread that still sees null inside the lock creates the manager, so
                    // at most one is ever built.
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is wrapped for this fragment, so view models requested without an
        // explicit factory go through it.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
