/*
 * Readies the photo scale dialog fragment for Hilt. Either onAttach overload builds a single
 * FragmentContextWrapper from the host context and then calls inject(). inject() puts the
 * component's EventBus into PostPhotoScaleFragment's bus field. generatedComponent() creates the
 * FragmentComponentManager on first use, under componentLock, and reuses it afterwards.
 * getContext(), the cloned layout inflater and the default view-model factory all expose that
 * component.
 */
package com.torribex.live.presentation.fragments.content.post.photo;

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

import app.belsarix.PostPhotoScaleBindingInflater;
import app.belsarix.PostPhotoScaleEntryPoint;

public abstract class Hilt_PostPhotoScaleFragment<TViewModel extends BaseViewModel, TViewBinding extends ViewBinding> extends BaseDialogFragment<TViewModel, TViewBinding> implements GeneratedComponentManager<Object> {

    /**
     * Null until initializeComponentContext() first runs; from then on, every getContext() call
     * returns this same wrapper.
     */
    public FragmentContextWrapper componentContext;

    public boolean disableGetContextFix;

    /**
     * Volatile so that the read outside componentLock in generatedComponent() sees only a fully
     * built manager.
     */
    public volatile FragmentComponentManager componentManager;

    /**
     * Serves only as the monitor for creating componentManager; it is final so that every thread
     * locks the same object.
     */
    public final Object componentLock = new Object();

    public boolean injected = false;

    public Hilt_PostPhotoScaleFragment() {
        super((kotlin.jvm.functions.Function3) PostPhotoScaleBindingInflater.INSTANCE);
    }

    @Override
    public final Context getContext() {
        // A null from super.getContext() yields null unless an earlier initialisation set
        // disableGetContextFix.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        // When the host context is null, this line is reached only after initialisation has set
        // the flag, so the wrapper already built is returned.
        initializeComponentContext();
        return componentContext;
    }

    public final void initializeComponentContext() {
        if (componentContext == null) {
            // Runs once, under the null check, so a fragment that attaches again keeps the wrapper
            // around its first host context.
            componentContext = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void inject() {
        if (!injected) {
            // The flag is set first, so repeated attach calls leave bus untouched
            // and a throwing lookup is not retried.
            injected = true;
            // The component must implement PostPhotoScaleEntryPoint and be an AppComponentImpl,
            // and the provider must yield an EventBus, or a ClassCastException is thrown.
            PostPhotoScaleEntryPoint entryPoint = (PostPhotoScaleEntryPoint) generatedComponent();
            ((PostPhotoScaleFragment)this).bus = (EventBus) ((AppComponentImpl)entryPoint).appComponent.fragmentDependencyProvider.get();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper contextWrapper = componentContext;
        // On a first attach there is no wrapper yet and this passes; on a later attach, the
        // activity found from the wrapper must be the instance passed in.
        Preconditions.checkState((contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        // Called after the wrapper is built, once the fragment is attached and its component
        // manager can be created.
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // This overload skips the activity check; repeated calls find both steps already done.
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // A fresh wrapper is made on each call, so views inflated through the clone reach this
        // fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    // Lazily creates the component manager, guarded by componentLock
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    // Built by whichever thread still sees null inside the lock, so each fragment
                    // gets exactly one manager.
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The base class's factory is wrapped for this fragment, so view models requested without
        // an explicit factory are built through it.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
