/*
 * Connects the story content fragment to Hilt. At attach it wraps the host context, requires any
 * repeat attach to use the same activity, and sets the subclass's bus field from the singleton
 * component's provider, each only once per instance. That wrapper replaces the raw context in
 * getContext() and in the cloned layout inflater. generatedComponent() builds its manager lazily
 * under a lock, and view models come from a factory that wraps the base one.
 */
package com.torribex.live.presentation.fragments.content.story.photo;

import androidx.viewbinding.ViewBinding;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import org.greenrobot.eventbus.EventBus;

import app.post.content.ContentPickerInflater;
import app.content.AddStoryContentComponent;
import app.media4.BaseMediaViewModel;

import app.di3.AppComponentImpl;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.torribex.live.presentation.fragments.content.BasePhotoContentPickerFragment;

/**
 * Story picker base: one context wrapper, one bus injection, one lazily built
 * component manager.
 */
public abstract class Hilt_AddStoryContentFragment<VM extends BaseMediaViewModel, VB extends ViewBinding> extends BasePhotoContentPickerFragment<VM, VB> implements GeneratedComponentManager<Object> {
    /**
     * Read outside the lock in generatedComponent(), so it must be volatile.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Null until the first initContext() call; kept for the life of the instance after that.
     */
    public FragmentContextWrapper hiltContextWrapper;
    /**
     * A guard for injectFragment(); it is set before the bus field so repeated calls do nothing.
     */
    public boolean injected = false;
    // Whether the wrapped context may be returned before attachment
    public boolean contextInjected;

    public Hilt_AddStoryContentFragment() {
        // Hands the base class the content picker inflater singleton as a three-argument Kotlin
        // function.
        super((kotlin.jvm.functions.Function3) ContentPickerInflater.Companion.getInstance());
    }

    @Override
    public final Context getContext() {
        // Returns null while detached unless contextInjected, set only when the wrapper was built,
        // permits handing the wrapper out.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        initContext();
        return this.hiltContextWrapper;
    }

    @Override
    public final void onAttach(Activity activity) {
        // The superclass method sets the super-call flag that the fragment checks; it must be
        // run.
        super.onAttach(activity);
        FragmentContextWrapper fragmentContextWrapper = this.hiltContextWrapper;
        // With no wrapper yet this passes; otherwise the attaching activity must match the one the
        // wrapper was made from.
        Preconditions.checkState(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectFragment();
    }

    public final void injectFragment() {
        // First call wins: it takes the component and assigns bus, and every later call sees the
        // flag set.
        if (!this.injected) {
            this.injected = true;
            // Field injection from the singleton component's provider
            AddStoryContentComponent component = (AddStoryContentComponent) generatedComponent();
            ((AddStoryContentFragment) this).bus = (EventBus) ((AppComponentImpl) component).singletonComponent.fragmentDependencyProvider.get();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // Uses a wrapper over the inflater itself, so the cloned inflater's views get a context
        // tied to this fragment.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Repeats the same two steps as the Activity overload; whichever runs second finds them
        // done.
        initContext();
        injectFragment();
    }

    public final void initContext() {
        if (this.hiltContextWrapper == null) {
            // The flag is read from the same context just wrapped and is not updated on later
            // attaches.
            this.hiltContextWrapper = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // The lock is taken only while no manager exists; the inner check keeps racing callers to
        // one manager.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory is used first, with the base class's factory as the fallback.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
