/*
 * Connects the story content picker fragment to Hilt. On attach it wraps the host context once,
 * rejects a second attach to a different activity, and sets the subclass's bus field from the app
 * component's provider. getContext() and the layout inflater hand out that wrapper instead of the
 * raw context, and the view-model factory is wrapped so Hilt can build view models. The component
 * manager is created lazily by the first generatedComponent() call, which injectFragment() makes
 * during attach.
 */
package com.torribex.live.presentation.fragments.content.story;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import org.greenrobot.eventbus.EventBus;

import app.content.picker.ChooseStoryContentComponent;
import app.post.content.ContentPickerInflater;
import app.di3.AppComponentImpl;
import app.media4.VideoMediaViewModel;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.torribex.live.presentation.fragments.content.BasePhotoVideoPickerFragment;

/**
 * Wraps the fragment's context and injects bus once, from whichever onAttach
 * overload runs first.
 */
public abstract class Hilt_ChooseStoryContentFragment<VM extends VideoMediaViewModel, VB extends ViewBinding> extends BasePhotoVideoPickerFragment<VM, VB> implements GeneratedComponentManager<Object> {
    /**
     * Volatile so the unlocked check in generatedComponent() sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Built by initContext() at first use and then kept, so onAttach(Activity) can compare its
     * activity with a new one.
     */
    public FragmentContextWrapper hiltContextWrapper;
    /**
     * Set before the bus is assigned, so the second attach overload leaves the field as it is.
     */
    public boolean injected = false;
    // Whether the wrapped context may be returned before attachment
    public boolean contextInjected;

    public Hilt_ChooseStoryContentFragment() {
        // Gives the base class the shared picker inflater, cast to the three-argument Kotlin
        // function its constructor takes.
        super((kotlin.jvm.functions.Function3) ContentPickerInflater.Companion.getInstance());
    }

    @Override
    public final Context getContext() {
        // Before attach both conditions hold and null comes back; once contextInjected is true the
        // old wrapper is returned even after the host context is gone.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        initContext();
        return this.hiltContextWrapper;
    }

    @Override
    public final void onAttach(Activity activity) {
        // The framework's onAttach(Activity) only sets its super-call flag.
        super.onAttach(activity);
        FragmentContextWrapper fragmentContextWrapper = this.hiltContextWrapper;
        // A null wrapper means this is the first attach; otherwise the activity behind the
        // existing wrapper must be the one now attaching, or checkState fails.
        Preconditions.checkState(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectFragment();
    }

    public final void injectFragment() {
        if (!this.injected) {
            this.injected = true;
            // Field injection from the singleton component's provider
            ChooseStoryContentComponent component = (ChooseStoryContentComponent) generatedComponent();
            ((ChooseStoryContentFragment) this).bus = (EventBus) ((AppComponentImpl) component).singletonComponent.fragmentDependencyProvider.get();
        }
    }

    public final void initContext() {
        if (this.hiltContextWrapper == null) {
            // Wraps whatever context is present on the first call only; contextInjected is read
            // from the same context at that moment and never changes after.
            this.hiltContextWrapper = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // Clones the base inflater around a wrapper tied to this fragment, so views it inflates
        // can reach the fragment's context.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        injectFragment();
    }

    @Override
    public final Object generatedComponent() {
        // Most calls skip the lock here; the inner recheck stops two threads that both saw null
        // from building two managers.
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
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
