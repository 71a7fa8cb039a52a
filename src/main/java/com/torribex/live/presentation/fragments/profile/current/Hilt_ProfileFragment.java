package com.torribex.live.presentation.fragments.profile.current;

import dependency.FragmentDependency;

import app.stories2.BaseViewModel;

import managers.GeneratedComponentManager;
import managers.FragmentContextWrapper;

import app.di3.AppComponentImpl;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.d0_2;

import app.provider.ValueProvider;

import com.torribex.live.presentation.fragments.base.BaseFragment;

import app.profile.ui.ProfileBindingInflater;
import app.profile.ui.MarkerInterface;

import binding.ViewBinding;

import app.story.helpers.AppUtils;
import app.story.helpers.ViewUtils;

import checks.Preconditions;

/**
 * Base for ProfileFragment. It passes the binding inflater up, builds the component lazily and
 * sets bus once, on the first attach.
 */
public abstract class Hilt_ProfileFragment<TViewModel extends BaseViewModel, TViewBinding extends ViewBinding> extends BaseFragment<TViewModel, TViewBinding> implements ValueProvider {
    public volatile GeneratedComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_ProfileFragment() {
        super(ProfileBindingInflater.INSTANCE);
    }

    @Override
    public final Context D() {
        // Null only if super.D() is null and contextIsHilt is false. After that the wrapper is
        // returned.
        if (super.D() == null && !contextIsHilt) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public final void S(Activity activity) {
        D = true;
        FragmentContextWrapper contextWrapper = componentContext;
        // Reads the wrapper from a previous attach before ensureComponentContext, which never
        // replaces it. A different activity on re-attach fails here.
        Preconditions.checkState(contextWrapper == null || GeneratedComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        injectIfNeeded();
    }

    @Override
    public final void T(Context context) {
        // super.T runs first, so the wrapper captures super.D() as it is afterwards.
        super.T(context);
        ensureComponentContext();
        injectIfNeeded();
    }

    public FragmentContextWrapper componentContext;

    public boolean contextIsHilt;

    public final void ensureComponentContext() {
        if (componentContext == null) {
            Context context = super.D();
            componentContext = new FragmentContextWrapper(context, this);
            contextIsHilt = ViewUtils.isFragmentGetContextFixEnabled(super.D());
        }
    }

    @Override
    public final Object provide() {
        // One manager is created under the lock, and the volatile field publishes it.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new GeneratedComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final d0_2 j() {
        return AppUtils.createSessionHelper(this, super.j());
    }

    public final void injectIfNeeded() {
        if (!injected) {
            // Set before provide(), so a failure is not retried. The later of S and T returns at
            // once.
            injected = true;
            // The casts require an AppComponentImpl result and a ProfileFragment instance,
            // otherwise ClassCastException.
            MarkerInterface entryPoint = (MarkerInterface) provide();
            ((ProfileFragment) this).bus = (FragmentDependency) ((AppComponentImpl) entryPoint).appComponent.sourceProvider.get();
        }
    }

    @Override
    public final LayoutInflater Z(Bundle bundle) {
        LayoutInflater inflater = super.Z(bundle);
        return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
    }
}
