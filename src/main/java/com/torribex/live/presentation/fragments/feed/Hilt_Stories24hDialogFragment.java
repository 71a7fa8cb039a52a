/*
 * Hilt base for the 24-hour stories dialog on BaseStoryDialogFragment, using the stories binding
 * inflater. It builds a context wrapper and a lazily created component manager, and on attach
 * injects an event bus, an events handler and a media cache factory into Stories24hDialogFragment.
 * Because onAttach calls this.inject() and this.initializeComponentContext(), a subclass that
 * overrides inject has its own version run during this class's attach. initializeComponentContext,
 * generatedComponent and the ViewModel factory stay final, so any subclass shares one component
 * manager.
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
import app.feed.stories.NavAction;

import app.stories2.BaseViewModel;

import app.di3.AppComponent;
import app.di3.AppComponentImpl;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.torribex.live.presentation.fragments.base.BaseStoryDialogFragment;

/**
 * getContext(), inject(), S(), T() and Z() are not final here because Hilt_UnauthStories24hDialogFragment
 * overrides them. inject() casts this to Stories24hDialogFragment.
 */
public abstract class Hilt_Stories24hDialogFragment<TViewModel extends BaseViewModel, TViewBinding extends ViewBinding> extends BaseStoryDialogFragment<TViewModel, TViewBinding> implements GeneratedComponentManager<Object> {
    /**
     * Wrapper for this layer only; a subclass that keeps its own wrapper still relies on this one
     * being built first.
     */
    public FragmentContextWrapper componentManager;
    /**
     * Stays false until the wrapper is built; only after that can getContext return a wrapper
     * while the base context is null.
     */
    public boolean disableGetContextFragment;
    public volatile FragmentComponentManager generatedComponent;
    /**
     * Guards only the creation of generatedComponent; reads after it is set take no lock.
     */
    public final Object componentLock;
    public boolean injected;

    public Hilt_Stories24hDialogFragment() {
        // Same inflater and flag as the feed stories base, passed to BaseStoryDialogFragment.
        super((kotlin.jvm.functions.Function3) StoriesBindingInflater.INSTANCE, true);
        this.componentLock = new Object();
        this.injected = false;
    }

    @Override
    public Context getContext() {
        // Detached with the fix active, so there is no base context to wrap.
        if (super.getContext() == null && !this.disableGetContextFragment) {
            return null;
        }
        this.initializeComponentContext();
        return this.componentManager;
    }

    public final void initializeComponentContext() {
        if (this.componentManager == null) {
            // Uses the unwrapped base context, since calling this class's getContext would loop
            // back here.
            this.componentManager = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFragment = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // Injects the fragment's dependencies from the generated component, only once.
    public void inject() {
        if (!this.injected) {
            // Set first, so repeated calls from both attach overloads assign the fields only once.
            this.injected = true;
            // The component is cast to NavAction and AppComponentImpl in turn, so the generated
            // component must implement both.
            final NavAction component = (NavAction) this.generatedComponent();
            final Stories24hDialogFragment fragment = (Stories24hDialogFragment) this;
            final AppComponentImpl componentImpl = (AppComponentImpl) component;
            final AppComponent appComponent = componentImpl.appComponent;
            fragment.bus = (EventBus) appComponent.sourceProvider.get();
            fragment.eventsHandler = componentImpl.eventsHandler();
            fragment.cacheDataSourceFactory = appComponent.createMediaCache();
        }
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        final FragmentContextWrapper componentManager = this.componentManager;
        // Only a reattach to a different activity fails; the same activity passes because
        // findActivity on the cached wrapper returns it.
        Preconditions.checkState(componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        // Runs after the wrapper exists, so the component lookup inside inject happens with an
        // attached host.
        this.inject();
    }

    @Override
    public void onAttach(final Context context) {
        // super.T goes first; initialization then reads super.getContext().
        super.onAttach(context);
        this.initializeComponentContext();
        this.inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        final LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Wraps the base inflater with a context tied to this fragment; the method is not final,
        // so a subclass can wrap the result again.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Final, so subclasses keep this Hilt-backed ViewModel factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    // Lazily creates the component manager with double-checked locking.
    @Override
    public final Object generatedComponent() {
        if (this.generatedComponent == null) {
            synchronized (this.componentLock) {
                if (this.generatedComponent == null) {
                    this.generatedComponent = new FragmentComponentManager(this);
                }
            }
        }
        // Delegates to the manager, which supplies the component object that inject casts.
        return this.generatedComponent.generatedComponent();
    }
}
