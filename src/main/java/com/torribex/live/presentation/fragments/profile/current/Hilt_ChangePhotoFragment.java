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

import com.torribex.live.presentation.fragments.base.BaseDialogFragment;

import ui.ChangePhotoEntryPoint;
import app.profile.ui.ChangePhotoBindingInflater;

import binding.ViewBinding;

import app.story.helpers.AppUtils;
import app.story.helpers.ViewUtils;

import checks.Preconditions;

/**
 * Dialog base for ChangePhotoFragment. It passes its binding inflater up, builds the component
 * lazily and sets bus once, on the first attach.
 */
public abstract class Hilt_ChangePhotoFragment<TViewModel extends BaseViewModel, TViewBinding extends ViewBinding> extends BaseDialogFragment<TViewModel, TViewBinding> implements ValueProvider {
    public volatile GeneratedComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_ChangePhotoFragment() {
        super(ChangePhotoBindingInflater.INSTANCE);
    }

    @Override
    public final Context D() {
        // Null only if super.D() is null and contextIsHilt is false. Otherwise this returns the
        // wrapper, even after super.D() goes null.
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
        // This reads the wrapper from an earlier attach first. ensureComponentContext keeps it, so
        // attaching to a different activity is stopped by this check.
        Preconditions.checkState(contextWrapper == null || GeneratedComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        injectIfNeeded();
    }

    @Override
    public final void T(Context context) {
        // super.T comes first so the wrapper captures super.D() as set after it.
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
        // Double-checked locking: one manager at most, published through the volatile field.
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
            // Set before the lookup, so an exception here is not retried. The second of S and T
            // returns at once.
            injected = true;
            // The casts need an AppComponentImpl from provide() and a ChangePhotoFragment
            // instance, else ClassCastException.
            ChangePhotoEntryPoint entryPoint = (ChangePhotoEntryPoint) provide();
            ((ChangePhotoFragment) this).bus = (FragmentDependency) ((AppComponentImpl) entryPoint).appComponent.sourceProvider.get();
        }
    }

    @Override
    public final LayoutInflater Z(Bundle bundle) {
        LayoutInflater inflater = super.Z(bundle);
        return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
    }
}
