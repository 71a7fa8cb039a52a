/*
 * Base fragment for the chat media picker that wires it into Hilt. On attach it creates a context
 * wrapper tied to the fragment's component and then sets the EventBus field bus of
 * ChooseChatMessageMediaFragment, once. getContext returns that wrapper, and the layout inflater
 * and the ViewModel factory are wrapped too, so views and view models reach the same component.
 * The component comes from generatedComponent, which creates its FragmentComponentManager lazily
 * under a lock.
 */
package com.torribex.live.presentation.viewmodels.direct;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import org.greenrobot.eventbus.EventBus;

import app.media4.BaseMediaViewModel;

import app.di3.AppComponentImpl;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.torribex.live.presentation.fragments.content.BasePhotoContentPickerFragment;

import chatmedia.ChatMediaComponent;
import app.post.content.ContentPickerInflater;

public abstract class Hilt_ChooseChatMessageMediaFragment<VM extends BaseMediaViewModel, VB extends ViewBinding> extends BasePhotoContentPickerFragment<VM, VB> implements GeneratedComponentManager<Object> {
    public boolean contextIsHilt;

    public boolean injected;
    public volatile FragmentComponentManager activityComponentManager;
    public final Object componentManagerLock = new Object();
    public FragmentContextWrapper viewComponentManager;

    public Hilt_ChooseChatMessageMediaFragment() {
        // The base picker fragment receives the ContentPickerInflater companion instance, cast to
        // the Function3 its constructor takes.
        super((kotlin.jvm.functions.Function3) ContentPickerInflater.Companion.getInstance());
        this.injected = false;
    }

    @Override
    public final Context getContext() {
        // Before attach the base context is null; unless contextIsHilt is true, getContext then
        // returns null instead of creating a wrapper with no base.
        if (super.getContext() == null && !this.contextIsHilt) {
            return null;
        }
        initComponentManager();
        return this.viewComponentManager;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper fragmentContextWrapper = this.viewComponentManager;
        // If a fragment that kept its wrapper is attached to a different activity, the old wrapper
        // would point at the wrong activity, so this check throws.
        Preconditions.checkState(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentManager();
        injectFragment();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentManager();
        injectFragment();
    }

    public final void initComponentManager() {
        if (this.viewComponentManager == null) {
            Context superContext = super.getContext();
            this.viewComponentManager = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(superContext, this);
            // contextIsHilt records whether Hilt's getContext fix is disabled; when true,
            // getContext keeps returning the wrapper even after the base context becomes null.
            this.contextIsHilt = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void injectFragment() {
        // The injected flag limits injection to one run, although both onAttach overloads call
        // injectFragment.
        if (!this.injected) {
            this.injected = true;
            // The component is cast to ChatMediaComponent and then to AppComponentImpl to reach
            // fragmentDependencyProvider. The cast of this works only when the fragment is a
            // ChooseChatMessageMediaFragment, the subclass whose bus field is set.
            ChatMediaComponent component = (ChatMediaComponent) generatedComponent();
            ((ChooseChatMessageMediaFragment) this).bus = (EventBus) ((AppComponentImpl) component).singletonComponent.fragmentDependencyProvider.get();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned with a Hilt context wrapper so that views it inflates can reach
        // the fragment's component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on the volatile field creates a single FragmentComponentManager
        // even if two threads ask at once, and the volatile write makes the finished object
        // visible to the other thread.
        if (this.activityComponentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.activityComponentManager == null) {
                    this.activityComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.activityComponentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
