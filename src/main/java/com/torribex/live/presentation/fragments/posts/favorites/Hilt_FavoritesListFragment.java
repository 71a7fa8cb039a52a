/*
 * Hilt layer for the favorites list screen over BaseAuthrizedPostsFragment. On attach, through
 * either overload, it builds a context wrapper once and then injects the FavoritesListFragment
 * subclass once. bus, eventsHandler and cacheDataSourceFactory are read from the object that
 * generatedComponent() returns; its manager is created lazily behind componentLock. getContext and
 * onGetLayoutInflater return wrappers bound to this fragment, and view models come through Hilt's
 * fragment factory.
 */
package com.torribex.live.presentation.fragments.posts.favorites;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import org.greenrobot.eventbus.EventBus;

import app.di3.AppComponentImpl;
import app.di3.AppComponent;

import favorites.FavoritesListComponent;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.torribex.live.presentation.fragments.posts.BaseAuthrizedPostsFragment;

import app.coroutines.FeedViewModel2;

public abstract class Hilt_FavoritesListFragment<VM extends FeedViewModel2> extends BaseAuthrizedPostsFragment<VM> implements GeneratedComponentManager<Object> {
   /**
    * Created on first need from the base context and reused. onAttach checks that a later attach
    * uses its activity.
    */
   public FragmentContextWrapper componentContext;
   /**
    * Captured with componentContext. When true, getContext keeps returning the wrapper after the
    * base context is gone.
    */
   public boolean disableContext;
   /**
    * Only ever assigned inside the lock; volatile for the unlocked read.
    */
   public volatile FragmentComponentManager generatedComponentManager;
   public final Object componentLock = new Object();
   /**
    * Set before injection so a later onAttach, through either overload, never injects again.
    */
   public boolean injected = false;

   @Override
   public final Context getContext() {
      // Not attached and the fix enabled: null is returned without building a wrapper.
      if (super.getContext() == null && !this.disableContext) {
         return null;
      }
      this.initializeComponentContext();
      return this.componentContext;
   }

   @Override
   public final void onAttach(Activity activity) {
      // marks the attach callback as handled for the superclass
      super.onAttach(activity);
      FragmentContextWrapper context = this.componentContext;
      boolean sameActivity;
      // A missing wrapper (first attach) passes. Otherwise the wrapper's activity must be the same
      // instance; a new host activity makes checkState throw.
      if (context == null || FragmentComponentManager.findActivity(context) == activity) {
         sameActivity = true;
      } else {
         sameActivity = false;
      }

      Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      // Kept after the check so that the check sees the wrapper from an earlier attach.
      this.initializeComponentContext();
      this.injectIfNeeded();
   }

   @Override
   public final void onAttach(Context context) {
      // Context overload: no activity check, same once-only steps in the same order.
      super.onAttach(context);
      this.initializeComponentContext();
      this.injectIfNeeded();
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      // The clone wraps the inflater's context, so inflated views are bound to this fragment.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   @Override
   public final Object generatedComponent() {
      // The outer test skips the lock after creation; the inner one keeps two threads from
      // creating two managers.
      if (this.generatedComponentManager == null) {
         synchronized (this.componentLock) {
            if (this.generatedComponentManager == null) {
               this.generatedComponentManager = new FragmentComponentManager(this);
            }
         }
      }

      return this.generatedComponentManager.generatedComponent();
   }

   public final void initializeComponentContext() {
      if (this.componentContext == null) {
         // super.getContext() avoids recursion through this class's getContext, which calls this
         // method.
         this.componentContext = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.disableContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }

   public final void injectIfNeeded() {
      if (!this.injected) {
         this.injected = true;
         // The cast on the next line throws ClassCastException unless this instance is a
         // FavoritesListFragment.
         FavoritesListComponent component = (FavoritesListComponent) this.generatedComponent();
         FavoritesListFragment fragment = (FavoritesListFragment) this;
         // Requires generatedComponent() to return an AppComponentImpl; the three fields are filled from it and its
         // app component.
         AppComponentImpl fragmentComponent = (AppComponentImpl) component;
         AppComponent appComponent = fragmentComponent.appComponent;
         fragment.bus = (EventBus) appComponent.fragmentDependencyProvider.get();
         fragment.eventsHandler = fragmentComponent.buildBindings();
         fragment.cacheDataSourceFactory = appComponent.createMediaCache();
      }
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Hilt's fragment factory, built around the superclass default factory, supplies this
      // fragment's view models.
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }
}
