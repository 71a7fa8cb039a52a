/*
 * Gives the start-screen fragment its binding inflater, Hilt component and EventBus. The
 * constructor hands the binding inflater to BaseFragment. On attach, ensureComponentManager builds
 * the context wrapper once, and injectOnce then pulls the component from generatedComponent to set
 * the subclass's bus. getContext and the cloned layout inflater share that wrapper, and view
 * models come from Hilt's fragment factory over the base one.
 */
package com.torribex.live.presentation.fragments.start_screen;

import org.greenrobot.eventbus.EventBus;

import app.stories2.BaseViewModel;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import app.di3.AppComponentImpl;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.torribex.live.presentation.fragments.base.BaseFragment;

import app.startscreen.FragmentStartScreenBindingInflater;
import startscreen.StartScreenEntryPoint;

public abstract class Hilt_StartScreenFragment<TViewModel extends BaseViewModel, TViewBinding extends ViewBinding> extends BaseFragment<TViewModel, TViewBinding> implements GeneratedComponentManager<Object> {
    public final Object componentLock = new Object();
    /**
     * This stores the FragmentGetContextFix flag rather than an injection state. If the flag is
     * true, getContext keeps handing out the old wrapper after the base context becomes null.
     */
    public boolean injected;

    public boolean injectionDone = false;

    /**
     * Volatile, so a thread that sees this non-null in generatedComponent also sees the manager
     * fully built.
     */
    public volatile FragmentComponentManager generatedComponent;

    /**
     * Created on the first attach and never replaced, so later attaches reuse it.
     */
    public FragmentContextWrapper componentManager;

    public Hilt_StartScreenFragment() {
        // The cast gives the inflater the three-argument Kotlin function type that BaseFragment's
        // constructor takes.
        super((kotlin.jvm.functions.Function3) FragmentStartScreenBindingInflater.INSTANCE);
    }

    @Override
    public final Context getContext() {
        // Until the first attach, the base context is null and the flag is false, so this returns
        // null.
        if (super.getContext() == null && !injected) {
            return null;
        }
        ensureComponentManager();
        return componentManager;
    }

    public final void ensureComponentManager() {
        if (componentManager == null) {
            Context context = super.getContext();
            componentManager = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            injected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper componentManager = this.componentManager;
        // The old wrapper must be read before ensureComponentManager creates one. On a repeat
        // attach, a different activity makes checkState throw IllegalStateException.
        Preconditions.checkState(componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        injectOnce();
    }

    // Injects the fragment's dependency from the component only on the first attach.
    public final void injectOnce() {
        if (!injectionDone) {
            // The flag is set before generatedComponent(), so if it throws, injection is not tried
            // again.
            injectionDone = true;
            // The subclass must be StartScreenFragment and the component an AppComponentImpl;
            // otherwise these casts throw ClassCastException.
            StartScreenEntryPoint entryPoint = (StartScreenEntryPoint) generatedComponent();
            ((StartScreenFragment) (this)).bus = (EventBus) ((AppComponentImpl) entryPoint).appComponent.fragmentDependencyProvider.get();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views receive a context wrapper bound to this fragment, not the inflater's
        // plain context.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // This path and onAttach(Activity) both reach injectOnce, and whichever runs second does nothing.
        ensureComponentManager();
        injectOnce();
    }

    @Override
    public final Object generatedComponent() {
        if (generatedComponent == null) {
            synchronized(componentLock) {
                // Rechecked inside the lock because another thread may have created the manager
                // after the first check.
                if (generatedComponent == null) {
                    generatedComponent = new FragmentComponentManager(this);
                }
            }
        }
        return generatedComponent.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory parentFactory = super.getDefaultViewModelProviderFactory();
        return DefaultViewModelFactories.getFragmentFactory(this, parentFactory);
    }
}
