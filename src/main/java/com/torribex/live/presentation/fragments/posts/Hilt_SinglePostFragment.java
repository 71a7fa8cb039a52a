/*
 * Hilt layer for the single post screen on top of BaseAuthrizedPostsFragment. Either onAttach
 * overload builds a context wrapper once from the base context and then injects the
 * SinglePostFragment subclass once. bus, eventsHandler and cacheDataSourceFactory are read from
 * the object returned by generatedComponent(), whose FragmentComponentManager is made lazily under
 * componentLock. getContext and onGetLayoutInflater supply wrappers tied to this fragment.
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

import postcomponents.SinglePostComponent;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.coroutines.FeedViewModel2;

public abstract class Hilt_SinglePostFragment<VM extends FeedViewModel2> extends BaseAuthrizedPostsFragment<VM> implements GeneratedComponentManager<Object> {
   /**
    * Null before the first initializeComponentContext, then fixed. onAttach uses it to compare
    * activities.
    */
   public FragmentContextWrapper componentContext;
   /**
    * Set at the same moment as componentContext. When true, getContext no longer returns null once
    * the base context is gone.
    */
   public boolean disableContext;
   /**
    * volatile so the lock-free read in generatedComponent sees a complete object.
    */
   public volatile FragmentComponentManager generatedComponentManager;
   public final Object componentLock = new Object();
   /**
    * Set first in injectIfNeeded, so repeated or nested attach calls inject only once.
    */
   public boolean injected = false;

   @Override
   public final Context getContext() {
      // No base context and the fix not disabled: the fragment is detached or not yet attached, so
      // null is returned.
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
      // A first attach has no wrapper and passes. A later attach passes only with the same
      // activity instance, and otherwise checkState throws.
      if (context == null || FragmentComponentManager.findActivity(context) == activity) {
         sameActivity = true;
      } else {
         sameActivity = false;
      }

      Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      // Builds the wrapper after the comparison, so the comparison sees the earlier wrapper.
      this.initializeComponentContext();
      this.injectIfNeeded();
   }

   @Override
   public final void onAttach(Context context) {
      // Same as the Activity overload minus the activity check; the two steps run once.
      super.onAttach(context);
      this.initializeComponentContext();
      this.injectIfNeeded();
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      // Inflated views see a wrapper bound to this fragment instead of the plain host context.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   @Override
   public final Object generatedComponent() {
      // Double-checked locking keeps creation to one manager and skips the lock after it exists.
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
         // Reads super.getContext(), since calling this class's getContext here would re-enter
         // this method before componentContext is set.
         this.componentContext = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.disableContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }

   public final void injectIfNeeded() {
      if (!this.injected) {
         this.injected = true;
         // The next line requires this object to be a SinglePostFragment, or the cast throws
         // ClassCastException.
         SinglePostComponent component = (SinglePostComponent) this.generatedComponent();
         SinglePostFragment fragment = (SinglePostFragment) this;
         // generatedComponent() must yield an AppComponentImpl. bus comes from a provider; the
         // scoped values come from the component and its app component.
         AppComponentImpl fragmentComponent = (AppComponentImpl) component;
         AppComponent appComponent = fragmentComponent.appComponent;
         fragment.bus = (EventBus) appComponent.fragmentDependencyProvider.get();
         fragment.eventsHandler = fragmentComponent.buildBindings();
         fragment.cacheDataSourceFactory = appComponent.createMediaCache();
      }
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Returns Hilt's fragment factory, given this fragment and the superclass default factory.
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }
}
