/*
 * Gives the dialog fragment for adding friends to a photo post its Hilt context, component and
 * event bus. When attached, it builds one FragmentContextWrapper from the host context and then
 * injects the component's EventBus into PostPhotoAddFriendsFragment's bus field. The
 * FragmentComponentManager behind generatedComponent() is created once, under componentLock.
 * getContext(), the cloned layout inflater and the default view-model factory all route through
 * this fragment's component.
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

import app.belsarix.PostPhotoAddFriendsInflater;
import app.belsarix.PostPhotoAddFriendsEntryPoint;

public abstract class Hilt_PostPhotoAddFriendsFragment<TViewModel extends BaseViewModel, TViewBinding extends ViewBinding> extends BaseDialogFragment<TViewModel, TViewBinding> implements GeneratedComponentManager<Object> {

    /**
     * Built once, by initializeComponentContext(), and kept from then on; every later getContext()
     * call returns it.
     */
    public FragmentContextWrapper componentContext;

    public boolean disableGetContextFix;

    /**
     * Volatile so that the unlocked read in generatedComponent() sees the manager only after it is
     * fully constructed.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Set at the top of inject(), so the bus lookup happens at most once per fragment instance.
     */
    public boolean injected = false;

    public Hilt_PostPhotoAddFriendsFragment() {
        // Supplies BaseDialogFragment with PostPhotoAddFriendsInflater.INSTANCE, cast to a raw
        // Function3.
        super((kotlin.jvm.functions.Function3) PostPhotoAddFriendsInflater.INSTANCE);
    }

    @Override
    public final Context getContext() {
        // A null from super.getContext() is returned unless disableGetContextFix was set by an earlier
        // initialisation.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        // A null host context gets this far only after initialisation has set the flag, so the
        // wrapper built earlier is returned and no new one is made.
        initializeComponentContext();
        return componentContext;
    }

    public final void initializeComponentContext() {
        if (componentContext == null) {
            // Because of the null check, the host context seen on the first attach is the one
            // kept.
            componentContext = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void inject() {
        if (!injected) {
            // Set before the lookup, so repeated attach calls never reassign bus
            // and a lookup that throws is not retried.
            injected = true;
            // The component must implement PostPhotoAddFriendsEntryPoint and be an
            // AppComponentImpl, and the provided value must be an EventBus, or a
            // ClassCastException is thrown.
            PostPhotoAddFriendsEntryPoint entryPoint = (PostPhotoAddFriendsEntryPoint) generatedComponent();
            ((PostPhotoAddFriendsFragment)this).bus = (EventBus) ((AppComponentImpl)entryPoint).appComponent.fragmentDependencyProvider.get();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper contextWrapper = componentContext;
        // Passes on a first attach, when no wrapper exists yet; later, the activity found from the
        // kept wrapper must be the very instance passed in.
        Preconditions.checkState((contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Skips the activity check that the other overload makes; repeated calls find both steps
        // already done.
        initializeComponentContext();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Builds a new wrapper on each call, so views inflated through the clone are tied to this
        // fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    // Lazily creates the component manager, guarded by componentLock
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    // Only the thread that still finds null inside the lock builds the manager, so
                    // there is one per fragment.
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The base class's factory is wrapped for this fragment, so view models requested without
        // a factory are created through it.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
