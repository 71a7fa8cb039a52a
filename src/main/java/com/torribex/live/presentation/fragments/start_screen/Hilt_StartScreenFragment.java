package com.torribex.live.presentation.fragments.start_screen;

import dependency.FragmentDependency;

import app.stories2.BaseViewModel;

import components.FragmentComponentHolder;
import components.ComponentContextWrapper;

import app.di3.AppComponentImpl;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.d0_2;

import app.provider.ValueProvider;

import com.torribex.live.presentation.fragments.base.BaseSwipeableFragment;

import binding.LayoutBinding;

import app.story.helpers.AppUtils;
import helpers.ViewUtils;

import support.SupportUtils;

import app.startscreen.FragmentStartScreenBindingInflater;
import startscreen.StartScreenEntryPoint;

/**
 * Creates the component lazily, wraps contexts with this fragment, and sets the bus field at most
 * once.
 */
public abstract class Hilt_StartScreenFragment<TViewModel extends BaseViewModel, TViewBinding extends LayoutBinding> extends BaseSwipeableFragment<TViewModel, TViewBinding> implements ValueProvider {
    public final Object componentLock = new Object();
    public boolean injected;

    public boolean injectionDone = false;

    public volatile FragmentComponentHolder generatedComponent;

    public ComponentContextWrapper componentManager;

    public Hilt_StartScreenFragment() {
        // Every subclass gets this binding inflater; a subclass cannot pass another one.
        super(FragmentStartScreenBindingInflater.INSTANCE);
    }

    @Override
    public final Context D() {
        // Returns null only while the base context is null and the flag is false. Once the flag is
        // true, the wrapper is returned even without a base context.
        if (super.D() == null && !injected) {
            return null;
        }
        ensureComponentManager();
        return componentManager;
    }

    public final void ensureComponentManager() {
        if (componentManager == null) {
            Context context = super.D();
            componentManager = new ComponentContextWrapper(context, this);
            // The wrapper and the flag are set on the first call only and are never replaced
            // afterwards.
            injected = ViewUtils.isFragmentGetContextFixEnabled(super.D());
        }
    }

    @Override
    public final void S(Activity activity) {
        D = true;
        ComponentContextWrapper componentManager = this.componentManager;
        // The first call passes because no wrapper exists yet. Later calls pass only for the
        // activity the wrapper was built on.
        SupportUtils.checkState(componentManager == null || FragmentComponentHolder.findActivity(componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        injectOnce();
    }

    // Injects the fragment's dependency from the component only on the first attach.
    public final void injectOnce() {
        if (!injectionDone) {
            // The flag is set before provide(), so if provide() throws, injection is not tried
            // again.
            injectionDone = true;
            StartScreenEntryPoint entryPoint = (StartScreenEntryPoint) provide();
            ((StartScreenFragment) (this)).bus = (FragmentDependency) ((AppComponentImpl) entryPoint).appComponent.fragmentDependencyProvider.get();
        }
    }

    @Override
    public final LayoutInflater Z(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.Z(savedInstanceState);
        return layoutInflater.cloneInContext(new ComponentContextWrapper(layoutInflater, this));
    }

    @Override
    public final void T(Context context) {
        super.T(context);
        // This path and S both reach injectOnce, and whichever runs second does nothing.
        ensureComponentManager();
        injectOnce();
    }

    @Override
    public final Object provide() {
        // Double-checked locking. The volatile field lets later readers skip the lock, and only
        // the first creation takes it.
        if (generatedComponent == null) {
            synchronized(componentLock) {
                if (generatedComponent == null) {
                    generatedComponent = new FragmentComponentHolder(this);
                }
            }
        }
        return generatedComponent.component();
    }

    @Override
    public final d0_2 j() {
        d0_2 parentFactory = super.j();
        return AppUtils.createSessionHelper(this, parentFactory);
    }
}
