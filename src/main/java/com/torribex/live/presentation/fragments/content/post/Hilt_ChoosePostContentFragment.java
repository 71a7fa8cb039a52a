/*
 * Prepares the post-content picker fragment, built on BasePhotoVideoPickerFragment, for Hilt.
 * Attaching builds a single FragmentContextWrapper from the host context and then fills
 * ChoosePostContentFragment's bus from the component. generatedComponent() creates that
 * component's manager once, under a lock. getContext(), the layout inflater and the default
 * view-model factory are all routed through this fragment's component. Context setup must come
 * after super.onAttach, because it reads super.getContext().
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

import app.media4.VideoMediaViewModel;

import app.di3.AppComponentImpl;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.torribex.live.presentation.fragments.content.BasePhotoVideoPickerFragment;

import app.post.content.ContentPickerInflater;
import app.post.content.ChoosePostContentEntryPoint;

public abstract class Hilt_ChoosePostContentFragment<VM extends VideoMediaViewModel, VB extends ViewBinding> extends BasePhotoVideoPickerFragment<VM, VB> implements GeneratedComponentManager<Object> {

    /**
     * Set once by initializeComponentContext() and never reset here; getContext() returns this
     * same object on every later call.
     */
    public FragmentContextWrapper componentContext;

    public boolean disableGetContextFix;

    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Becomes true at the start of the first inject() call, so bus is assigned at most once per
     * instance.
     */
    public boolean injected = false;

    public Hilt_ChoosePostContentFragment() {
        // Gives the picker base class the inflater from ContentPickerInflater as a raw Function3.
        super((kotlin.jvm.functions.Function3) ContentPickerInflater.Companion.getInstance());
    }

    @Override
    public final Context getContext() {
        // Returns null when super.getContext() does, unless disableGetContextFix was set by an earlier
        // initialisation.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        // With a null host context this line runs only after an earlier initialisation, which has
        // already built componentContext, so no new wrapper is made.
        initializeComponentContext();
        return componentContext;
    }

    public final void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read once, from the same host context the wrapper wraps; from then on, getContext()
            // keeps this choice for null host contexts.
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void inject() {
        if (!injected) {
            // The flag flips before the lookup, so a second attach call never reassigns
            // bus and a failed lookup is not retried.
            injected = true;
            // The component must be both a ChoosePostContentEntryPoint and an AppComponentImpl,
            // and the provided value must be an EventBus, or a ClassCastException is thrown during
            // attach.
            ChoosePostContentEntryPoint entryPoint = (ChoosePostContentEntryPoint) generatedComponent();
            ((ChoosePostContentFragment)this).bus = (EventBus) ((AppComponentImpl)entryPoint).appComponent.fragmentDependencyProvider.get();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper contextWrapper = componentContext;
        // The check reads componentContext before initializeComponentContext() below can set it,
        // so a first attach always passes.
        Preconditions.checkState((contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Repeat calls are cheap, because both steps return at once when their work is already
        // done.
        initializeComponentContext();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    // Lazily creates the component manager, guarded by componentLock
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    // This fragment is handed over as owner; the manager's own
                    // generatedComponent() is then called outside the lock on every request.
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the base class's factory so that view models asked for without a factory come from
        // this fragment's component.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
