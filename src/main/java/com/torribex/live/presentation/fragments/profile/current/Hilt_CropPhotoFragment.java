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

import app.profile.ui.CropPhotoBindingInflater;
import ui.CropPhotoEntryPoint;

import binding.ViewBinding;

import app.story.helpers.AppUtils;
import app.story.helpers.ViewUtils;

import checks.Preconditions;

/**
 * Dialog base for CropPhotoFragment. It passes its binding inflater to the superclass, creates the
 * component on demand and injects bus once, on the first attach.
 */
public abstract class Hilt_CropPhotoFragment<TViewModel extends BaseViewModel, TViewBinding extends ViewBinding> extends BaseDialogFragment<TViewModel, TViewBinding> implements ValueProvider {
    public volatile GeneratedComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_CropPhotoFragment() {
        super(CropPhotoBindingInflater.INSTANCE);
    }

    public FragmentContextWrapper componentContext;

    public boolean contextIsHilt;

    @Override
    public final Context D() {
        // This returns null only while super.D() is null and contextIsHilt is false.
        if (super.D() == null && !contextIsHilt) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    public final void ensureComponentContext() {
        // Built once. Later calls keep this wrapper and contextIsHilt, whatever super.D() returns
        // by then.
        if (componentContext == null) {
            Context context = super.D();
            componentContext = new FragmentContextWrapper(context, this);
            contextIsHilt = ViewUtils.isFragmentGetContextFixEnabled(super.D());
        }
    }

    @Override
    public final void S(Activity activity) {
        D = true;
        FragmentContextWrapper contextWrapper = componentContext;
        // Checked before ensureComponentContext, which would reuse the old wrapper. A different
        // activity on re-attach fails here.
        Preconditions.checkState(contextWrapper == null || GeneratedComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        injectIfNeeded();
    }

    @Override
    public final void T(Context context) {
        // super.T first, so the wrapper wraps super.D() as left by it.
        super.T(context);
        ensureComponentContext();
        injectIfNeeded();
    }

    @Override
    public final Object provide() {
        // Double-checked locking creates a single manager, and the volatile field makes it
        // visible.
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
            // Set first, so a failed cast is not retried. The later of S and T skips this.
            injected = true;
            CropPhotoEntryPoint entryPoint = (CropPhotoEntryPoint) provide();
            ((CropPhotoFragment) this).bus = (FragmentDependency) ((AppComponentImpl) entryPoint).appComponent.sourceProvider.get();
        }
    }

    @Override
    public final LayoutInflater Z(Bundle bundle) {
        LayoutInflater inflater = super.Z(bundle);
        return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
    }
}
