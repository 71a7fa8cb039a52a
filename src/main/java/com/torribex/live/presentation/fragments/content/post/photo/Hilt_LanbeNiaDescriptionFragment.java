/*
 * Readies the photo post description fragment, built on BaseEditPostContentDescriptionFragment,
 * for Hilt. Either onAttach overload first builds a single FragmentContextWrapper from the host
 * context and then calls inject(). inject() takes the EventBus from the lazily built component and
 * stores it in LanbeNiaDescriptionFragment's bus field. getContext(), the layout inflater and the
 * view-model factory all pass through this fragment's component. The inflater can come from the
 * default constructor or be supplied by a subclass through the second constructor.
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

import app.collect.EditPostViewModel;

import app.di3.AppComponentImpl;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.torribex.live.presentation.fragments.content.post.BaseEditPostContentDescriptionFragment;

import app.belsarix.PostPhotoDescriptionBindingInflater;
import app.belsarix.LanbeNiaDescriptionEntryPoint;

/**
 * inject() casts this to LanbeNiaDescriptionFragment, so no other subclass can be injected
 * without a ClassCastException.
 */
public abstract class Hilt_LanbeNiaDescriptionFragment<VM extends EditPostViewModel, VB extends ViewBinding> extends BaseEditPostContentDescriptionFragment<VM, VB> implements GeneratedComponentManager<Object> {

    /**
     * Null until the first initializeComponentContext() call; after that, getContext() keeps
     * returning this object, because nothing here resets it.
     */
    public FragmentContextWrapper componentContext;

    public boolean disableGetContextFix;

    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Flips to true as inject() begins, so bus is written at most once per instance.
     */
    public boolean injected = false;

    public Hilt_LanbeNiaDescriptionFragment() {
        // The no-argument form falls back on PostPhotoDescriptionBindingInflater.INSTANCE as the
        // base class's inflater.
        super(PostPhotoDescriptionBindingInflater.INSTANCE);
    };

    /** The screen's own binding (LanbeNiaDescriptionFragment passes PostFormBinding::inflate). */
    public Hilt_LanbeNiaDescriptionFragment(kotlin.jvm.functions.Function3<? super LayoutInflater, ? super android.view.ViewGroup, ? super Boolean, ? extends ViewBinding> inflate) {
        // The inflater passes straight to the base class; all the Hilt steps below behave the same
        // whichever constructor was used.
        super(inflate);
    }

    @Override
    public final Context getContext() {
        // A null from super.getContext() yields null here unless an earlier initialisation set
        // disableGetContextFix.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        // With a null host context this runs only after initialisation has set the flag, which
        // means componentContext is already built and simply returned.
        initializeComponentContext();
        return componentContext;
    }

    public final void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read once, from the same host context that the wrapper wraps, which fixes how
            // getContext() treats a null host context afterwards.
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void inject() {
        if (!injected) {
            // The flag is set first, so repeated attach calls leave bus untouched
            // and a lookup that throws is not attempted again.
            injected = true;
            // The component must be both a LanbeNiaDescriptionEntryPoint and an AppComponentImpl,
            // and the provider must yield an EventBus; otherwise a ClassCastException leaves
            // onAttach.
            LanbeNiaDescriptionEntryPoint entryPoint = (LanbeNiaDescriptionEntryPoint) generatedComponent();
            ((LanbeNiaDescriptionFragment)this).bus = (EventBus) ((AppComponentImpl)entryPoint).appComponent.fragmentDependencyProvider.get();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper contextWrapper = componentContext;
        // This can only fail on a repeat attach whose activity differs from what FragmentComponentManager.findActivity returns for
        // the existing wrapper.
        Preconditions.checkState((contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // Runs after the check, which reads componentContext before this call can set it.
        initializeComponentContext();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // This overload runs no activity check, and both steps return early once their work is
        // done.
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // A fresh wrapper is built on each call, so views inflated through the clone see a context
        // tied to this fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    // Lazily creates the component manager, guarded by componentLock
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    // Created only by the thread that still sees null inside the lock; volatile
                    // makes the finished manager visible to readers outside it.
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the base class's default factory, so view models requested without a factory come
        // from this fragment's component.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
