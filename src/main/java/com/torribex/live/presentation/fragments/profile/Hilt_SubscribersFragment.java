package com.torribex.live.presentation.fragments.profile;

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

import app.fragments.SubscribersBindingInflater;
import fragments.SubscribersEntryPoint;

import binding.ViewBinding;

import app.story.helpers.AppUtils;
import app.story.helpers.ViewUtils;

import checks.Preconditions;

/**
 * Base for SubscribersFragment. It passes the binding inflater up, builds the component lazily and
 * sets bus once, on the first attach.
 */
public abstract class Hilt_SubscribersFragment<TViewModel extends BaseViewModel, TViewBinding extends ViewBinding> extends BaseFragment<TViewModel, TViewBinding> implements ValueProvider {
    public volatile GeneratedComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_SubscribersFragment() {
        super(SubscribersBindingInflater.INFLATER);
    }

    @Override
    public final Context D() {
        // This is null only if super.D() is null and contextIsHilt is false. Otherwise it returns
        // the single wrapper.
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
        // This compares against the wrapper from a previous attach. ensureComponentContext would
        // keep that wrapper, so a different activity is rejected here.
        Preconditions.checkState(contextWrapper == null || GeneratedComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        injectIfNeeded();
    }

    @Override
    public final void T(Context context) {
        // super.T runs first, so the wrapper is made from super.D() as it stands after that call.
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
        // Double-checked locking on componentManagerLock creates one manager. The volatile field
        // makes it visible across threads.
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
            // Set before provide(), so a failure is not retried. The next call from S or T is a
            // no-op.
            injected = true;
            // provide() must return an AppComponentImpl and this must be a SubscribersFragment, or
            // the casts throw ClassCastException.
            SubscribersEntryPoint entryPoint = (SubscribersEntryPoint) provide();
            ((SubscribersFragment) this).bus = (FragmentDependency) ((AppComponentImpl) entryPoint).appComponent.sourceProvider.get();
        }
    }

    @Override
    public final LayoutInflater Z(Bundle bundle) {
        LayoutInflater inflater = super.Z(bundle);
        return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
    }
}
