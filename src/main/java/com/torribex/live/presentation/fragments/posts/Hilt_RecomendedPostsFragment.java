/*
 * Hilt layer for the recommended posts screen on top of BaseAuthrizedPostsFragment. Attaching,
 * through either overload, builds a context wrapper once and then injects the
 * RecomendedPostsFragment subclass once. bus, eventsHandler and cacheDataSourceFactory are read
 * from the object returned by generatedComponent(), whose manager is created lazily behind
 * componentLock. getContext and onGetLayoutInflater expose wrappers bound to this fragment, and
 * the view-model factory comes from Hilt.
 */
package com.torribex.live.presentation.fragments.posts;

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

import postcomponents.RecommendedPostsComponent;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.coroutines.FeedViewModel2;

public abstract class Hilt_RecomendedPostsFragment<VM extends FeedViewModel2> extends BaseAuthrizedPostsFragment<VM> implements GeneratedComponentManager<Object> {
   /**
    * Built on first use from the base context and kept afterwards. onAttach reads its activity to
    * refuse a different host.
    */
   public FragmentContextWrapper componentContext;
   /**
    * Filled together with componentContext. When true, getContext returns the wrapper even without
    * a base context.
    */
   public boolean disableContext;
   /**
    * volatile because generatedComponent reads it without the lock.
    */
   public volatile FragmentComponentManager generatedComponentManager;
   public final Object componentLock = new Object();
   /**
    * Flipped before any field is filled, so every later attach skips injection.
    */
   public boolean injected = false;

   @Override
   public final Context getContext() {
      // Not attached and the fix enabled: null is returned, and no wrapper is built.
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
      // The test passes on a first attach (no wrapper) or when the wrapper points at the same
      // activity instance; any other activity makes checkState throw.
      if (context == null || FragmentComponentManager.findActivity(context) == activity) {
         sameActivity = true;
      } else {
         sameActivity = false;
      }

      Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      // Order matters: the check must see the wrapper from a previous attach, so the wrapper is
      // built only after it.
      this.initializeComponentContext();
      this.injectIfNeeded();
   }

   @Override
   public final void onAttach(Context context) {
      // The Context overload has no activity check but does the same two steps, each of which runs
      // only once.
      super.onAttach(context);
      this.initializeComponentContext();
      this.injectIfNeeded();
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      // Wraps the inflater's context so inflated views are bound to this fragment and not only to
      // the host.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   @Override
   public final Object generatedComponent() {
      // The first test avoids locking once the manager exists; the second, under the lock, keeps a
      // racing thread from making another.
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
         // super.getContext() is used because this class's getContext calls back into this method.
         this.componentContext = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.disableContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }

   public final void injectIfNeeded() {
      if (!this.injected) {
         this.injected = true;
         // This instance must be a RecomendedPostsFragment, or the cast on the next line throws
         // ClassCastException.
         RecommendedPostsComponent component = (RecommendedPostsComponent) this.generatedComponent();
         RecomendedPostsFragment fragment = (RecomendedPostsFragment) this;
         // Needs generatedComponent() to return an AppComponentImpl; two fields come from its app component and one
         // from the component itself.
         AppComponentImpl fragmentComponent = (AppComponentImpl) component;
         AppComponent appComponent = fragmentComponent.appComponent;
         fragment.bus = (EventBus) appComponent.fragmentDependencyProvider.get();
         fragment.eventsHandler = fragmentComponent.buildBindings();
         fragment.cacheDataSourceFactory = appComponent.createMediaCache();
      }
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Returns Hilt's fragment factory, which receives this fragment and the superclass default
      // factory.
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }
}
