package com.torribex.live.presentation.fragments.posts.unauth_single_post;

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

import navigation.PageResultState;

import com.torribex.live.presentation.fragments.unathorized.posts.BaseUnauthorizedPostsFragment;

import app.coroutines.BasePostsViewModel;

import app.story.helpers.AppUtils;
import app.story.helpers.ViewUtils;

import checks.Preconditions;

/**
 * Base for UnauthSinglePostFragment. It builds its component lazily and fills the fragment's
 * fields once, on the first attach.
 */
public abstract class Hilt_UnauthSinglePostFragment<VM extends BasePostsViewModel> extends BaseUnauthorizedPostsFragment<VM> implements ValueProvider {
    public volatile GeneratedComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
    public final Context D() {
        // Returns null only while super.D() is null and contextIsHilt is false. Otherwise it
        // returns the wrapper, even after super.D() turns null.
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
        // The old wrapper is read before ensureComponentContext, which never replaces an existing
        // wrapper. Attaching to a different activity therefore fails here instead of keeping the
        // stale wrapper.
        Preconditions.checkState(contextWrapper == null || GeneratedComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        injectIfNeeded();
    }

    @Override
    public final void T(Context context) {
        // super.T runs first, so the wrapper is built from what super.D() returns after it.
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
        // Double-checked locking. The volatile field publishes the manager to other threads, and
        // only one manager is ever created.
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
            // The flag is set before the lookups, so a failed provide() or cast is not retried. S
            // and T both call this, and the second call does nothing.
            injected = true;
            PageResultState entryPoint = (PageResultState) provide();
            UnauthSinglePostFragment fragment = (UnauthSinglePostFragment) this;
            AppComponentImpl appComponentImpl = (AppComponentImpl) entryPoint;
            AppComponent appComponent = appComponentImpl.appComponent;
            fragment.bus = (FragmentDependency) appComponent.sourceProvider.get();
            fragment.cacheDataSourceFactory = appComponent.createMediaCache();
            fragment.eventsHandler = appComponentImpl.buildBindings();
        }
    }

    @Override
    public final LayoutInflater Z(Bundle bundle) {
        LayoutInflater inflater = super.Z(bundle);
        return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
    }
}
