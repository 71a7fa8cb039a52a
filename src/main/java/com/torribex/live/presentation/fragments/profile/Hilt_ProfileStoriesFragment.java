/*
 * Connects the profile stories fragment to Hilt on top of its story base class. The fragment's
 * context is swapped for a wrapper that is built once, and a component manager is created lazily
 * under a lock. The event bus, events handler and media cache factory are then copied from the app
 * component into the concrete subclass. Attachment drives the order: the superclass attaches
 * first, then the wrapper is made, then injection runs. Only the first attach does real work for
 * the wrapper and for injection.
 */
package com.torribex.live.presentation.fragments.profile;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import org.greenrobot.eventbus.EventBus;

import app.di3.AppComponent;
import app.di3.AppComponentImpl;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import fragments.ProfileStoriesEntryPoint;

import app.profile.work.StoryViewModelBase;

public abstract class Hilt_ProfileStoriesFragment<VM extends StoryViewModelBase, VB extends ViewBinding> extends BaseProfileStoryFragment<VM, VB> implements GeneratedComponentManager<Object> {
    /**
     * Volatile so the unlocked null test in generatedComponent sees a manager published by another
     * thread.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Used as the lock for creating componentManager.
     */
    public final Object componentManagerLock = new Object();
    /**
     * Set to true on the first injectIfNeeded call, so later calls, from either attach path,
     * return without touching the fields.
     */
    public boolean injected = false;

    public Hilt_ProfileStoriesFragment() {
        super();
    }

    @Override
    public final Context getContext() {
        // This yields null only when super.getContext() is null and contextIsHilt is false. Once
        // contextIsHilt is true, the wrapper is returned even if super.getContext() later becomes null.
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
        // Compares the wrapper from an earlier attach with the new activity. It passes on the
        // first attach, and throws IllegalStateException if a later attach brings a different
        // activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        injectIfNeeded();
    }

    @Override
    public final void onAttach(Context context) {
        // Calling super first means ensureComponentContext wraps the value super.getContext() has after it.
        super.onAttach(context);
        ensureComponentContext();
        injectIfNeeded();
    }

    /**
     * Created lazily by ensureComponentContext and kept for the life of the instance.
     */
    public FragmentContextWrapper componentContext;

    /**
     * Holds the flag value read when the wrapper was built. When true, getContext keeps answering
     * after the base context is gone.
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
                // Checked a second time inside the lock so only the first thread creates a
                // manager.
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory is built around the superclass factory, which it takes as its delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void injectIfNeeded() {
        if (!injected) {
            // Marked before injecting, so an exception from generatedComponent() or a cast is not retried.
            // The later of S and T skips the body.
            injected = true;
            // The object must implement ProfileStoriesEntryPoint and also be an AppComponentImpl,
            // or one of the two casts throws ClassCastException.
            ProfileStoriesEntryPoint entryPoint = (ProfileStoriesEntryPoint) generatedComponent();
            ProfileStoriesFragment fragment = (ProfileStoriesFragment) this;
            AppComponentImpl appComponentImpl = (AppComponentImpl) entryPoint;
            AppComponent appComponent = appComponentImpl.appComponent;
            fragment.bus = (EventBus) appComponent.sourceProvider.get();
            // Each of the three fields is filled from the same component; the handler and cache
            // factory come from method calls rather than a provider.
            fragment.eventsHandler = appComponentImpl.buildBindings();
            fragment.cacheDataSourceFactory = appComponent.createMediaCache();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Views inflated through the returned clone see a context wrapper tied to this fragment,
        // made afresh from the inflater on each call.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
