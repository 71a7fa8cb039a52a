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

import app.profile.ui.EditProfileBindingInflater;
import ui.EditProfileEntryPoint;

import binding.ViewBinding;

import app.story.helpers.AppUtils;
import app.story.helpers.ViewUtils;

import checks.Preconditions;

/**
 * Base for EditProfileFragment. It provides the binding inflater, builds the component lazily and
 * assigns bus once, on the first attach.
 */
public abstract class Hilt_EditProfileFragment<TViewModel extends BaseViewModel, TViewBinding extends ViewBinding> extends BaseFragment<TViewModel, TViewBinding> implements ValueProvider {
    public volatile GeneratedComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_EditProfileFragment() {
        super(EditProfileBindingInflater.INSTANCE);
    }

    @Override
    public final Context D() {
        // Null only when super.D() is null and contextIsHilt is false. Otherwise this returns the
        // one wrapper.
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
        // The wrapper from a previous attach is checked before ensureComponentContext, which never
        // rebuilds it. Re-attaching to another activity fails here.
        Preconditions.checkState(contextWrapper == null || GeneratedComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        injectIfNeeded();
    }

    @Override
    public final void T(Context context) {
        // super.T runs before the wrapper is built, so the wrapper uses super.D() as it is
        // afterwards.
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
        // Only one manager is created under the lock. The volatile field shares it across threads.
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
            // Flagged before injecting, so a failure is not retried. The second call from S or T
            // does nothing.
            injected = true;
            // The casts require an AppComponentImpl and an EditProfileFragment instance, otherwise
            // ClassCastException.
            EditProfileEntryPoint entryPoint = (EditProfileEntryPoint) provide();
            ((EditProfileFragment) this).bus = (FragmentDependency) ((AppComponentImpl) entryPoint).appComponent.sourceProvider.get();
        }
    }

    @Override
    public final LayoutInflater Z(Bundle bundle) {
        LayoutInflater inflater = super.Z(bundle);
        return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
    }
}
