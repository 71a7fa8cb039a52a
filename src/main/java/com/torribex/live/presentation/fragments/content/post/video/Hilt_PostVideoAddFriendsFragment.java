package com.torribex.live.presentation.fragments.content.post.video;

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

import app.di3.ProviderHolder;
import app.di3.AppComponentImpl;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.torribex.live.presentation.fragments.base.BaseDialogFragment;

import app.postvideo.PostVideoAddFriendsInflater;
import app.postvideo.PostVideoAddFriendsComponent;

/**
 * Only PostVideoAddFriendsFragment may extend this. inject casts this to that class, so another
 * subclass throws ClassCastException.
 */
public abstract class Hilt_PostVideoAddFriendsFragment<TViewModel extends BaseViewModel, TViewBinding extends ViewBinding> extends BaseDialogFragment<TViewModel, TViewBinding> implements GeneratedComponentManager<Object> {
    public FragmentContextWrapper componentManager;
    public boolean disableGetContextFix;
    /**
     * Volatile so the unlocked null check in generatedComponent() never sees a partly built object.
     */
    public volatile FragmentComponentManager generatedComponentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_PostVideoAddFriendsFragment() {
        super((kotlin.jvm.functions.Function3) PostVideoAddFriendsInflater.INSTANCE);
    }

    // Wrapped context; null while the fragment has none, unless disableGetContextFix is set.
    @Override
    public final Context getContext() {
        // The flag stays false until componentManager exists, so no wrapper is built while
        // super.getContext() is null.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initComponentManager();
        return this.componentManager;
    }

    public final void initComponentManager() {
        if (this.componentManager == null) {
            this.componentManager = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // Component manager is created lazily with double-checked locking.
    @Override
    public final Object generatedComponent() {
        if (this.generatedComponentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.generatedComponentManager == null) {
                    this.generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.generatedComponentManager.generatedComponent();
    }

    // Injects the fragment's dependencies only once.
    public final void inject() {
        // injected is set before the lookups, so if either throws, neither field is retried.
        if (!this.injected) {
            this.injected = true;
            PostVideoAddFriendsComponent component = (PostVideoAddFriendsComponent) generatedComponent();
            PostVideoAddFriendsFragment fragment = (PostVideoAddFriendsFragment) this;
            AppComponentImpl appComponent = (AppComponentImpl) component;
            // bus comes from the singleton component, while providerHolder comes
            // from the app component itself. Both are set in the one guarded pass.
            fragment.bus = (EventBus) appComponent.singletonComponent.fragmentDependencyProvider.get();
            fragment.viewModelFactory = (ProviderHolder) appComponent.providerHolderProvider.get();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper fragmentContextWrapper = this.componentManager;
        // Must run before initComponentManager makes componentManager non-null. It passes only on
        // a first attach or for the same activity.
        Preconditions.checkState(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentManager();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentManager();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Each call wraps the inflater in a new FragmentContextWrapper that is separate from componentManager.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
