package com.torribex.live.presentation.fragments.profile;

import dependency.FragmentDependency;

import managers.GeneratedComponentManager;
import managers.FragmentContextWrapper;

import app.di3.AppComponent;
import app.di3.AppComponentImpl;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.d0_2;

import app.provider.ValueProvider;

import fragments.ProfileStoriesEntryPoint;

import binding.ViewBinding;

import app.profile.work.StoryViewModelBase;

import app.story.helpers.AppUtils;
import app.story.helpers.ViewUtils;

import checks.Preconditions;

/**
 * Base for ProfileStoriesFragment. It creates its component on demand and injects the fragment's
 * fields exactly once, on the first attach.
 */
public abstract class Hilt_ProfileStoriesFragment<VM extends StoryViewModelBase, VB extends ViewBinding> extends BaseProfileStoryFragment<VM, VB> implements ValueProvider {
    public volatile GeneratedComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_ProfileStoriesFragment() {
        super();
    }

    @Override
    public final Context D() {
        // This yields null only when super.D() is null and contextIsHilt is false. Once
        // contextIsHilt is true, the wrapper is returned even if super.D() later becomes null.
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
        // This checks the wrapper built on an earlier attach, before ensureComponentContext runs.
        // That method keeps an existing wrapper, so a second attach with another activity must
        // fail here.
        Preconditions.checkState(contextWrapper == null || GeneratedComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        injectIfNeeded();
    }

    @Override
    public final void T(Context context) {
        // Calling super first means ensureComponentContext wraps the value super.D() has after it.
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
        // The lock is taken only while the manager is null. The volatile read makes a manager set
        // by another thread visible.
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
            // Marked before injecting, so an exception from provide() or a cast is not retried.
            // The later of S and T skips the body.
            injected = true;
            ProfileStoriesEntryPoint entryPoint = (ProfileStoriesEntryPoint) provide();
            ProfileStoriesFragment fragment = (ProfileStoriesFragment) this;
            AppComponentImpl appComponentImpl = (AppComponentImpl) entryPoint;
            AppComponent appComponent = appComponentImpl.appComponent;
            fragment.bus = (FragmentDependency) appComponent.sourceProvider.get();
            fragment.eventsHandler = appComponentImpl.buildBindings();
            fragment.cacheDataSourceFactory = appComponent.createMediaCache();
        }
    }

    @Override
    public final LayoutInflater Z(Bundle bundle) {
        LayoutInflater inflater = super.Z(bundle);
        return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
    }
}
