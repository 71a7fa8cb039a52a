/*
 * Connects an unauthorized single-post fragment to Hilt. It wraps the fragment's base context,
 * creates a per-fragment component manager on first use, and copies the event bus, media cache
 * factory and events handler from the app component into the subclass's fields. Either onAttach
 * overload lets the superclass attach first, then builds the wrapper once and injects once. After
 * that, getContext, onGetLayoutInflater and the ViewModel factory hand out Hilt-aware objects. The
 * four state fields are filled lazily and nothing here resets them, so the injected fields are
 * assigned only once injectIfNeeded has run.
 */
package com.torribex.live.presentation.fragments.posts.unauth_single_post;

import androidx.lifecycle.ViewModelProvider;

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


import com.torribex.live.presentation.fragments.unathorized.posts.BaseUnauthorizedPostsFragment;

import app.coroutines.BasePostsViewModel;

public abstract class Hilt_UnauthSinglePostFragment<VM extends BasePostsViewModel> extends BaseUnauthorizedPostsFragment<VM> implements GeneratedComponentManager<Object> {
    /**
     * Read without the lock on the fast path of generatedComponent; volatile makes a manager
     * created under the lock visible to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Monitor used only around creating componentManager, so two racing callers still end up
     * sharing one manager.
     */
    public final Object componentManagerLock = new Object();
    /**
     * Guards injectIfNeeded so the subclass fields are assigned once per instance; no code here
     * sets it back to false.
     */
    public boolean injected = false;

    @Override
    public final Context getContext() {
        // Returns null only while super.getContext() is null and contextIsHilt is false. Otherwise it
        // returns the wrapper, even after super.getContext() turns null.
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
        // The wrapper is read before ensureComponentContext. On a first attach it is null and the
        // check passes; on a re-attach it throws IllegalStateException unless the wrapper's
        // activity is the very object now passed in.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        injectIfNeeded();
    }

    @Override
    public final void onAttach(Context context) {
        // super.T runs first, so the wrapper is built from what super.getContext() returns after it.
        super.onAttach(context);
        ensureComponentContext();
        injectIfNeeded();
    }

    /**
     * Null until ensureComponentContext first runs; once set it is never replaced, so getContext
     * hands out the same wrapper every time.
     */
    public FragmentContextWrapper componentContext;

    /**
     * Captured from the feature flag at the same moment as the wrapper, and read by getContext
     * when the base context is null.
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
        // The outer test skips the lock once a manager exists; the inner test stops a thread that
        // waited on the lock from replacing a manager built meanwhile.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory goes in as the delegate that Hilt's fragment factory wraps.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void injectIfNeeded() {
        if (!injected) {
            // The flag is set before the lookups, so a failed generatedComponent() or cast is not retried. S
            // and T both call this, and the second call does nothing.
            injected = true;
            // The cast to AppComponentImpl below requires the component object to be that concrete
            // class.
            Object entryPoint = generatedComponent();
            UnauthSinglePostFragment fragment = (UnauthSinglePostFragment) this;
            AppComponentImpl appComponentImpl = (AppComponentImpl) entryPoint;
            AppComponent appComponent = appComponentImpl.appComponent;
            // The bus comes from a provider on the inner component, while the media cache factory
            // and events handler are each built by a fresh call.
            fragment.bus = (EventBus) appComponent.sourceProvider.get();
            fragment.cacheDataSourceFactory = appComponent.createMediaCache();
            fragment.eventsHandler = appComponentImpl.buildBindings();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The clone wraps the inflater's own context, not componentContext, so every call creates
        // a new wrapper.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
