/*
 * Connects the photo picker fragment to Hilt. Whichever onAttach overload runs first builds a
 * wrapper over the host context and assigns bus on the subclass from the app component's provider;
 * the second finds both steps done. onAttach(Activity) also checks that a fragment that already
 * has a wrapper is attaching to the same activity. getContext() and the layout inflater use the
 * wrapper, and the view-model factory and component manager are supplied through Hilt.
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

import app.content.AddPhotoContentComponent;
import app.post.content.ContentPickerInflater;
import app.media4.BaseMediaViewModel;

import app.di3.AppComponentImpl;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.torribex.live.presentation.fragments.content.BasePhotoContentPickerFragment;

/**
 * Photo picker base that wraps its context and injects bus on the first attach
 * only.
 */
public abstract class Hilt_AddPhotoContentFragment<VM extends BaseMediaViewModel, VB extends ViewBinding> extends BasePhotoContentPickerFragment<VM, VB> implements GeneratedComponentManager<Object> {
    /**
     * Volatile so generatedComponent() can skip the lock once the manager exists.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * The single wrapper over the host context, built lazily by initContext().
     */
    public FragmentContextWrapper hiltContextWrapper;
    /**
     * Checked and set by injectFragment() so the bus field is assigned only once per instance.
     */
    public boolean injected = false;
    // Whether the wrapped context may be returned before attachment
    public boolean contextInjected;

    public Hilt_AddPhotoContentFragment() {
        // Supplies the shared content picker inflater to the base class, cast to a three-argument
        // Kotlin function.
        super((kotlin.jvm.functions.Function3) ContentPickerInflater.Companion.getInstance());
    }

    @Override
    public final Context getContext() {
        // Null only when the fragment has no context and the flag from initContext() does not
        // allow returning the wrapper early.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        initContext();
        return this.hiltContextWrapper;
    }

    @Override
    public final void onAttach(Activity activity) {
        // The superclass method sets the super-call flag that the fragment checks.
        super.onAttach(activity);
        FragmentContextWrapper wrapper = this.hiltContextWrapper;
        // Second attach with a wrapper built for another activity fails here; a first attach, with
        // no wrapper yet, always passes.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectFragment();
    }

    public final void injectFragment() {
        // Both onAttach overloads call this, and the flag keeps the second call from reading the
        // provider again.
        if (!this.injected) {
            this.injected = true;
            // Field injection from the singleton component's provider
            AddPhotoContentComponent component = (AddPhotoContentComponent) generatedComponent();
            ((AddPhotoContentFragment) this).bus = (EventBus) ((AppComponentImpl) component).singletonComponent.fragmentDependencyProvider.get();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // The clone carries a wrapper around the base inflater, so inflated views can find this
        // fragment from their context.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        injectFragment();
    }

    public final void initContext() {
        if (this.hiltContextWrapper == null) {
            // contextInjected is fixed from the same context at the moment the wrapper is made.
            this.hiltContextWrapper = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            // Double-checked: at most one manager even if calls to generatedComponent() race.
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        // Delegates to the single manager, which is owned by and built for this fragment.
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Falls back to the base class's factory for view models Hilt does not provide.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
