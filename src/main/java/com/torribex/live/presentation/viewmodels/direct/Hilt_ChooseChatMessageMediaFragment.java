package com.torribex.live.presentation.viewmodels.direct;

import di.FragmentDependency;

import app.media4.BaseMediaViewModel;

import components.FragmentComponentHolder;
import components.ComponentContextWrapper;

import app.di3.AppComponentImpl;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.d0_2;

import app.provider.ValueProvider;

import com.torribex.live.presentation.fragments.content.BasePhotoContentPickerFragment;

import chatmedia.ChatMediaComponent;
import chatmedia.ChatMediaFactory;

import binding.LayoutBinding;

import helpers.ViewUtils;

import app.story.helpers.AppUtils;

import support.SupportUtils;

public abstract class Hilt_ChooseChatMessageMediaFragment<VM extends BaseMediaViewModel, VB extends LayoutBinding> extends BasePhotoContentPickerFragment<VM, VB> implements ValueProvider {
    public boolean contextIsHilt;

    public boolean injected;
    public volatile FragmentComponentHolder activityComponentManager;
    public final Object componentManagerLock = new Object();
    public ComponentContextWrapper viewComponentManager;

    public Hilt_ChooseChatMessageMediaFragment() {
        super(ChatMediaFactory.INSTANCE);
        this.injected = false;
    }

    @Override
    public final Context getContext() {
        // Returns null only before attachment while the context flag is unset; otherwise it always
        // returns the wrapping context.
        if (super.getContext() == null && !this.contextIsHilt) {
            return null;
        }
        initComponentManager();
        return this.viewComponentManager;
    }

    @Override
    public final void onAttach(Activity activity) {
        this.D = true;
        ComponentContextWrapper fragmentContextWrapper = this.viewComponentManager;
        // A second attach is allowed only to the same activity; a retained fragment moved to
        // another activity throws here.
        SupportUtils.checkState(fragmentContextWrapper == null || FragmentComponentHolder.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentManager();
        injectFragment();
    }

    @Override
    public final void onAttach(Context context) {
        // Unlike the Activity overload, this one calls super before setting up the component
        // manager.
        super.onAttach(context);
        initComponentManager();
        injectFragment();
    }

    public final void initComponentManager() {
        // The wrapper is created once and reused on every later attach, which is why
        // onAttach(Activity) checks the activity.
        if (this.viewComponentManager == null) {
            Context superContext = super.getContext();
            this.viewComponentManager = new ComponentContextWrapper(superContext, this);
            // Read by getContext to decide whether to return null when the base context is
            // missing.
            this.contextIsHilt = ViewUtils.isFragmentGetContextFixEnabled(super.getContext());
        }
    }

    public final void injectFragment() {
        if (!this.injected) {
            // The flag is set before the component lookup, so a re-entrant call cannot inject
            // twice.
            this.injected = true;
            // The cast requires every subclass to be ChooseChatMessageMediaFragment; any other
            // subclass fails with ClassCastException.
            ChatMediaComponent component = (ChatMediaComponent) provide();
            ((ChooseChatMessageMediaFragment) this).fragmentDependency = (FragmentDependency) ((AppComponentImpl) component).singletonComponent.fragmentDependencyProvider.get();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflated views get a context wrapped around this fragment rather than the bare inflater
        // context.
        return onGetLayoutInflater.cloneInContext(new ComponentContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Object provide() {
        // Double-checked locking; the field must stay volatile so other threads never see a
        // half-built holder.
        if (this.activityComponentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.activityComponentManager == null) {
                    this.activityComponentManager = new FragmentComponentHolder(this);
                }
            }
        }
        return this.activityComponentManager.provide();
    }

    @Override
    public final d0_2 getDefaultViewModelProviderFactory() {
        return AppUtils.createSessionHelper(this, super.getDefaultViewModelProviderFactory());
    }
}
