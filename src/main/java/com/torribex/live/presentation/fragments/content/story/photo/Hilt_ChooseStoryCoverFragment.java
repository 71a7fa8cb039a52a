/*
 * Connects the story cover chooser fragment to Hilt. Attaching creates one wrapper over the host
 * context and sets the subclass's bus field from the singleton component's provider, with a flag
 * so this happens once even though both attach overloads try. Re-attaching to a different activity
 * is rejected. The wrapper backs getContext() and the cloned layout inflater, while
 * generatedComponent() and the view-model factory route lookups through Hilt.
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

import app.content.ChooseStoryCoverBindingInflater;
import app.content.ChooseStoryCoverComponent;

import app.di3.AppComponentImpl;
import app.stories2.BaseViewModel;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.torribex.live.presentation.fragments.base.BaseDialogFragment;

/**
 * Dialog base that wraps its context, injects bus once, and lazily builds one
 * component manager.
 */
public abstract class Hilt_ChooseStoryCoverFragment<TViewModel extends BaseViewModel, TViewBinding extends ViewBinding> extends com.torribex.live.presentation.fragments.base.BaseClearFragment<TViewModel, TViewBinding> implements GeneratedComponentManager<Object> {
    /**
     * Volatile so the unlocked null check in generatedComponent() is sound.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Built by initContext() on first use and reused for every later getContext() call.
     */
    public FragmentContextWrapper hiltContextWrapper;
    /**
     * Prevents the bus field from being assigned more than once per fragment instance.
     */
    public boolean injected = false;
    // Whether the wrapped context may be returned before attachment
    public boolean contextInjected;

    public Hilt_ChooseStoryCoverFragment() {
        // Passes the cover binding inflater instance to the base class without a cast.
        super(ChooseStoryCoverBindingInflater.instance);
    }

    @Override
    public final Context getContext() {
        // Without a host context, and unless the flag allows the wrapper early, null is returned
        // as for a plain fragment.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        initContext();
        return this.hiltContextWrapper;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // The wrapper is built around the inflater, so views inflated from the clone can reach
        // this fragment.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    public final void initContext() {
        if (this.hiltContextWrapper == null) {
            this.hiltContextWrapper = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // The flag comes from the context at wrapper creation time and is not read again.
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void injectFragment() {
        if (!this.injected) {
            this.injected = true;
            // Field injection from the singleton component's provider
            ChooseStoryCoverComponent component = (ChooseStoryCoverComponent) generatedComponent();
            ((ChooseStoryCoverFragment) this).bus = (EventBus) ((AppComponentImpl) component).singletonComponent.fragmentDependencyProvider.get();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        // Runs the base attach before the reattach check and injection.
        super.onAttach(activity);
        FragmentContextWrapper fragmentContextWrapper = this.hiltContextWrapper;
        // Only the first attach can have a null wrapper; after that the activity must be the same
        // one.
        Preconditions.checkState(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectFragment();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Same sequence as the Activity overload; the null check in initContext() and the injected
        // flag make repeats harmless.
        initContext();
        injectFragment();
    }

    @Override
    public final Object generatedComponent() {
        // Checked without the lock first, then again inside it, so only one manager is ever
        // assigned.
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
        // Wraps the base factory so Hilt view models resolve and others fall back to it.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
