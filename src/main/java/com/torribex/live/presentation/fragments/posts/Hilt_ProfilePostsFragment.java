/*
 * Hilt layer for the profile posts screen, between BaseAuthrizedPostsFragment and
 * ProfilePostsFragment. On either onAttach it builds a context wrapper from the base context once,
 * then injects the subclass once, reading bus, eventsHandler and cacheDataSourceFactory from the
 * object returned by generatedComponent(). That object comes from a FragmentComponentManager
 * created lazily under componentLock. getContext and onGetLayoutInflater return wrappers tied to
 * this fragment. componentContext, injected and generatedComponentManager move only from unset to
 * set.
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

import postcomponents.ProfilePostsComponent;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.coroutines.FeedViewModel2;

public abstract class Hilt_ProfilePostsFragment<VM extends FeedViewModel2> extends BaseAuthrizedPostsFragment<VM> implements GeneratedComponentManager<Object> {
   /**
    * Null until first needed, then reused. onAttach compares its activity with the one being
    * attached.
    */
   public FragmentContextWrapper componentContext;
   /**
    * Read once from the base context. When true, getContext skips the early null return.
    */
   public boolean disableContext;
   /**
    * volatile so that a thread seeing it non-null also sees the finished manager.
    */
   public volatile FragmentComponentManager generatedComponentManager;
   public final Object componentLock = new Object();
   /**
    * Guards injectIfNeeded, so the two onAttach overloads and repeat attaches fill the fields only
    * once.
    */
   public boolean injected = false;

   @Override
   public final Context getContext() {
      // A null base context with the fix enabled means the fragment is not attached, and null is
      // returned instead of a wrapper.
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
      // The check passes when no wrapper exists yet or the wrapper's activity is the same
      // instance. Otherwise checkState throws with the message below.
      if (context == null || FragmentComponentManager.findActivity(context) == activity) {
         sameActivity = true;
      } else {
         sameActivity = false;
      }

      Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      // Creation and injection come after the check; on a first attach both run here.
      this.initializeComponentContext();
      this.injectIfNeeded();
   }

   @Override
   public final void onAttach(Context context) {
      // The Context overload skips the activity comparison but keeps the order: context wrapper
      // first, then injection.
      super.onAttach(context);
      this.initializeComponentContext();
      this.injectIfNeeded();
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      // The clone carries a fragment-bound wrapper, so views it inflates can reach this fragment's
      // component.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   @Override
   public final Object generatedComponent() {
      // Lock-free fast path once the manager exists; the second null check inside the lock keeps
      // creation to one manager.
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
         // Uses super.getContext() and not this.getContext(): the override calls back into this
         // method, which would recurse while componentContext is still null.
         this.componentContext = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.disableContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }

   public final void injectIfNeeded() {
      if (!this.injected) {
         this.injected = true;
         // Requires this instance to be a ProfilePostsFragment; another subclass throws
         // ClassCastException on the next line.
         ProfilePostsComponent component = (ProfilePostsComponent) this.generatedComponent();
         ProfilePostsFragment fragment = (ProfilePostsFragment) this;
         // The same component object serves as both the fragment-level and app-level source; generatedComponent()
         // must return an AppComponentImpl.
         AppComponentImpl fragmentComponent = (AppComponentImpl) component;
         AppComponent appComponent = fragmentComponent.appComponent;
         fragment.bus = (EventBus) appComponent.fragmentDependencyProvider.get();
         fragment.bus = (EventBus) appComponent.fragmentDependencyProvider.get();
         // eventsHandler is built by the component object itself, while the media cache factory
         // comes from its app component.
         fragment.eventsHandler = fragmentComponent.buildBindings();
         fragment.cacheDataSourceFactory = appComponent.createMediaCache();
      }
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Passes the superclass factory and this fragment to Hilt, which returns the factory used
      // for this fragment's view models.
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }
}
