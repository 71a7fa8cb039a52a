/*
 * Hilt base for the feed stories dialog fragment, built on BaseStoryDialogFragment. On first
 * attach it injects an event bus from sourceProvider, the component's events handler and a media
 * cache factory into FeedStoriesFragment. Every override is final, so subclasses cannot change the
 * order of wrapping and injection. The component manager is created once under componentLock and
 * then shared by every generatedComponent call.
 */
package com.torribex.live.presentation.fragments.feed;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import org.greenrobot.eventbus.EventBus;

import app.feed.stories.StoriesBindingInflater;
import app.feed.stories.FeedStoriesFragmentComponent;

import app.stories2.BaseViewModel;

import app.di3.AppComponent;
import app.di3.AppComponentImpl;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.torribex.live.presentation.fragments.base.BaseStoryDialogFragment;

public abstract class Hilt_FeedStoriesFragment<TViewModel extends BaseViewModel, TViewBinding extends ViewBinding> extends BaseStoryDialogFragment<TViewModel, TViewBinding> implements GeneratedComponentManager<Object> {
    /**
     * Cached wrapper around the base context; null until the first getContext or onAttach builds
     * it.
     */
    public FragmentContextWrapper componentManager;
    public boolean disableGetContextFragment;
    public volatile FragmentComponentManager generatedComponent;
    public final Object componentLock;
    /**
     * Flips to true inside inject, before any field is assigned.
     */
    public boolean injected;

    public Hilt_FeedStoriesFragment() {
        // Passes the stories binding inflater singleton and the flag true to
        // BaseStoryDialogFragment.
        super((kotlin.jvm.functions.Function3) StoriesBindingInflater.INSTANCE, true);
        this.componentLock = new Object();
        this.injected = false;
    }

    @Override
    public final Context getContext() {
        // Null comes back only while the base context is null and the fix flag is false; once the
        // flag is true, the cached wrapper is returned.
        if (super.getContext() == null && !this.disableGetContextFragment) {
            return null;
        }
        this.initializeComponentContext();
        return this.componentManager;
    }

    public final void initializeComponentContext() {
        if (this.componentManager == null) {
            // Going through super.getContext() avoids re-entering the override above, which would
            // call back into this method.
            this.componentManager = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFragment = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // Injects the fragment's dependencies from the generated component, only once.
    public final void inject() {
        if (!this.injected) {
            // The flag is set before the component is resolved, so a second onAttach call skips
            // all assignments.
            this.injected = true;
            final FeedStoriesFragmentComponent component = (FeedStoriesFragmentComponent) this.generatedComponent();
            final FeedStoriesFragment fragment = (FeedStoriesFragment) this;
            // The component from generatedComponent is treated as AppComponentImpl to reach
            // appComponent and eventsHandler().
            final AppComponentImpl componentImpl = (AppComponentImpl) component;
            final AppComponent appComponent = componentImpl.appComponent;
            fragment.bus = (EventBus) appComponent.sourceProvider.get();
            fragment.eventsHandler = componentImpl.eventsHandler();
            fragment.cacheDataSourceFactory = appComponent.createMediaCache();
        }
    }

    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        final FragmentContextWrapper componentManager = this.componentManager;
        // A reattach to another activity fails with IllegalStateException, because the cached
        // wrapper would still be tied to the old one.
        Preconditions.checkState(componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        this.inject();
    }

    @Override
    public final void onAttach(final Context context) {
        // super.T runs before initialization reads super.getContext().
        super.onAttach(context);
        this.initializeComponentContext();
        // Both overloads may call this; the injected flag makes the later call a no-op.
        this.inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        final LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Wraps the inflater's own context rather than componentManager, giving inflated views a
        // component-aware context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory is given the base factory to delegate to.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    // Lazily creates the component manager with double-checked locking.
    @Override
    public final Object generatedComponent() {
        if (this.generatedComponent == null) {
            synchronized (this.componentLock) {
                if (this.generatedComponent == null) {
                    // Threads that waited on componentLock find the field already set and skip
                    // this line, so only one manager is made.
                    this.generatedComponent = new FragmentComponentManager(this);
                }
            }
        }
        return this.generatedComponent.generatedComponent();
    }
}
