package com.torribex.live.presentation.fragments.profile.current;

import dependency.FragmentDependency;

import managers.GeneratedComponentManager;
import managers.FragmentContextWrapper;

import app.di3.AppComponentImpl;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.d0_2;

import app.provider.ValueProvider;

import app.profile.ui.StateViewModel;
import ui.EditStoryCoverEntryPoint;

import app.story.helpers.AppUtils;
import app.story.helpers.ViewUtils;

import checks.Preconditions;

/**
 * Dialog base for EditStoryCoverDialogFragment. It builds the component lazily and sets bus once,
 * on the first attach.
 */
public abstract class Hilt_EditStoryCoverDialogFragment<VM extends StateViewModel> extends StoryCoverDialogFragment<VM> implements ValueProvider {
    public volatile GeneratedComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
    public final Context D() {
        // Returns null only while super.D() is null and contextIsHilt is false.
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
        // This checks any earlier wrapper before ensureComponentContext, which keeps it unchanged.
        // Attaching to a different activity is rejected here.
        Preconditions.checkState(contextWrapper == null || GeneratedComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        injectIfNeeded();
    }

    @Override
    public final void T(Context context) {
        // super.T first, so the wrapper is built from super.D() after that call.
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
        // Double-checked locking creates one manager, published through the volatile field.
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
            // Set before the lookup, so a thrown cast is not retried. Whichever of S and T comes
            // second skips this.
            injected = true;
            // The casts need an AppComponentImpl and an EditStoryCoverDialogFragment instance,
            // else ClassCastException.
            EditStoryCoverEntryPoint entryPoint = (EditStoryCoverEntryPoint) provide();
            ((EditStoryCoverDialogFragment) this).bus = (FragmentDependency) ((AppComponentImpl) entryPoint).appComponent.sourceProvider.get();
        }
    }

    @Override
    public final LayoutInflater Z(Bundle bundle) {
        LayoutInflater inflater = super.Z(bundle);
        // A fresh wrapper per call, separate from componentContext. The cloned inflater's context
        // carries this fragment.
        return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
    }
}
