/*
 * Gives the web-view fragment Hilt injection. On attach it wraps the host context in a
 * FragmentContextWrapper, builds the fragment's component once, and copies the EventBus from that
 * component into WebViewFragment's bus field. getContext and onGetLayoutInflater hand out wrapped
 * contexts, so views the fragment inflates reach the same component. The default view-model
 * factory is routed through Hilt's fragment factory. Both onAttach overloads call
 * initializeContextWrapper and then inject, and the injected flag keeps a second call from
 * injecting again.
 */
package com.torribex.live.presentation.fragments.webview;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import org.greenrobot.eventbus.EventBus;

import injection.FragmentComponentEntryPoint;
import injection.FragmentLayout;

import app.stories2.BaseViewModel;

import app.di3.AppComponentImpl;

import com.torribex.live.presentation.fragments.base.BaseFragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

public abstract class Hilt_WebViewFragment<TViewModel extends BaseViewModel, TViewBinding extends ViewBinding> extends BaseFragment<TViewModel, TViewBinding> implements GeneratedComponentManager<Object> {
    /**
     * Created from the host context the first time it is needed and reused after that; a later
     * attach to a different activity is rejected in onAttach(Activity).
     */
    public FragmentContextWrapper contextWrapper;
    /**
     * Read by getContext to decide whether to return null while the fragment has no base context;
     * set together with the wrapper.
     */
    public boolean contextFixEnabled;
    /**
     * Volatile so that the unlocked null check in generatedComponent sees a manager fully
     * published by another thread.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Guards inject so the bus is assigned at most once per instance, even though both onAttach
     * overloads call it.
     */
    public boolean injected = false;

    public Hilt_WebViewFragment() {
        super(FragmentLayout.DEFAULT);
    }

    public final void initializeContextWrapper() {
        if (this.contextWrapper == null) {
            // Only the first call builds the wrapper, and it uses super.getContext because this
            // class's getContext would return the wrapper itself.
            this.contextWrapper = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // app.provider.ValueProvider
    public final Object generatedComponent() {
        // Double-checked locking: the lock is taken only while no manager exists, and the second
        // check inside it keeps two threads from each creating one.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public final void inject() {
        if (!this.injected) {
            // The flag is set before the lookup, so if the lookup throws it is not tried again on
            // the next attach.
            this.injected = true;
            // The bus is assigned from the component, which is built lazily on first generatedComponent().
            FragmentComponentEntryPoint entryPoint = (FragmentComponentEntryPoint) generatedComponent();
            ((WebViewFragment) this).bus = (EventBus) ((AppComponentImpl) entryPoint).component.dependencyProvider.get();
        }
    }

    @Override
    public final Context getContext() {
        // While detached the base context is null; null is then returned unless contextFixEnabled
        // is set, in which case the wrapper is built or reused.
        if (super.getContext() == null && !this.contextFixEnabled) {
            return null;
        }
        initializeContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final void onAttach(Activity activity) {
        boolean sameActivity = true;
        // The framework's onAttach(Activity) only sets its super-call flag.
        super.onAttach(activity);
        FragmentContextWrapper fragmentContextWrapper = this.contextWrapper;
        // A wrapper left from an earlier attach must belong to this same activity; otherwise the
        // check below throws IllegalStateException with the given message.
        if (fragmentContextWrapper != null && FragmentComponentManager.findActivity(fragmentContextWrapper) != activity) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContextWrapper();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeContextWrapper();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The framework's inflater is cloned onto a context wrapper built for this fragment, so
        // inflated views resolve this fragment's component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override // com.torribex.live.presentation.fragments.base.BaseFragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory receives the base class's factory as the delegate it wraps.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
