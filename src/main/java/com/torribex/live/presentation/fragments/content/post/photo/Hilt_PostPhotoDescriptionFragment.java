/*
 * Prepares the photo description fragment, built on BasePublicationContentDescriptionFragment, for
 * Hilt. On attach, it wraps the host context in a single FragmentContextWrapper and then copies
 * the component's EventBus into PostPhotoDescriptionFragment's bus field. generatedComponent()
 * builds the FragmentComponentManager lazily and under a lock. getContext(), the layout inflater
 * and the view-model factory then expose that component. The context step reads
 * super.getContext(), so it waits until super.onAttach has run.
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

import app.collect.EditPostBase;

import app.di3.AppComponentImpl;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.torribex.live.presentation.fragments.content.post.BasePublicationContentDescriptionFragment;

import app.belsarix.BindingInflaterReference;
import app.belsarix.PostPhotoDescriptionEntryPoint;

public abstract class Hilt_PostPhotoDescriptionFragment<VM extends EditPostBase, VB extends ViewBinding> extends BasePublicationContentDescriptionFragment<VM, VB> implements GeneratedComponentManager<Object> {

    /**
     * Null until initializeComponentContext() first runs, then reused by every later getContext()
     * call.
     */
    public FragmentContextWrapper componentContext;

    public boolean disableGetContextFix;

    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Turned on at the start of inject(), so bus is assigned at most once for each instance.
     */
    public boolean injected = false;

    public Hilt_PostPhotoDescriptionFragment() {
        super((kotlin.jvm.functions.Function3) BindingInflaterReference.INSTANCE);
    }

    @Override
    public final Context getContext() {
        // Null from super.getContext() passes straight through unless an earlier initialisation set
        // disableGetContextFix.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        // When the host context is null, this line is reached only once the flag is set, which
        // happens in initializeComponentContext(), so the existing wrapper is returned.
        initializeComponentContext();
        return componentContext;
    }

    public final void initializeComponentContext() {
        if (componentContext == null) {
            // Under the null check this runs once; a later attach keeps the wrapper around the
            // first host context.
            componentContext = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void inject() {
        if (!injected) {
            // The flag is set before the lookup, so repeated attach calls never reassign bus, and
            // a lookup that throws is not retried.
            injected = true;
            // The component must be a PostPhotoDescriptionEntryPoint and an AppComponentImpl, and
            // the provider must yield an EventBus, or a ClassCastException leaves onAttach.
            PostPhotoDescriptionEntryPoint entryPoint = (PostPhotoDescriptionEntryPoint) generatedComponent();
            ((PostPhotoDescriptionFragment)this).bus = (EventBus) ((AppComponentImpl)entryPoint).appComponent.fragmentDependencyProvider.get();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper contextWrapper = componentContext;
        // A first attach passes, as componentContext is still null; on a later attach, the
        // activity found from the wrapper must match the one passed in.
        Preconditions.checkState((contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // This overload runs no activity check, and repeat calls find both steps already done.
        initializeComponentContext();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call wraps the inflater afresh, so views inflated through the clone reach this
        // fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    // Lazily creates the component manager, guarded by componentLock
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    // Built only by a thread that still sees null inside the lock; the volatile
                    // field publishes the finished object.
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory so that view models requested without an explicit factory
        // are built through this fragment's component.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
