/*
 * Hooks the people-like screen into Hilt. It wraps the host context, builds the fragment component
 * lazily and fills the bus field of the PeopleLikeFragment subclass when the fragment is attached.
 * Each onAttach overload first builds componentContext, then calls injectIfNeeded, which calls
 * generatedComponent() and so creates the FragmentComponentManager under componentLock. getContext
 * and onGetLayoutInflater hand out context wrappers tied to this fragment, and view-model creation
 * goes through Hilt's fragment factory.
 */
package com.torribex.live.presentation.fragments.likes;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import org.greenrobot.eventbus.EventBus;

import app.stories2.BaseViewModel;

import app.di3.AppComponentImpl;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.torribex.live.presentation.fragments.base.BaseFragment;

import app.nav.profile.PeopleLikeBindingInflater;
import peoplelikes.PeopleLikeFragmentComponent;

public abstract class Hilt_PeopleLikeFragment<TViewModel extends BaseViewModel, TViewBinding extends ViewBinding> extends BaseFragment<TViewModel, TViewBinding> implements GeneratedComponentManager<Object> {
   /**
    * Wrapper around the host context. It stays null until initializeComponentContext first runs,
    * is then kept, and lets onAttach tell whether a different activity is attaching.
    */
   public FragmentContextWrapper componentContext;
   /**
    * While this is true, getContext keeps returning the wrapper even after the base context has
    * gone null.
    */
   public boolean disableContext;
   /**
    * Written at most once, inside the lock; volatile so the unlocked null check in
    * generatedComponent sees a fully built manager.
    */
   public volatile FragmentComponentManager generatedComponentManager;
   public final Object componentLock = new Object();
   /**
    * Set before the fields are filled, so a repeat attach never injects twice, even if the first
    * injection threw part way.
    */
   public boolean injected = false;

   public Hilt_PeopleLikeFragment() {
      // Gives BaseFragment its view-binding inflater as a three-argument function.
      super((kotlin.jvm.functions.Function3) PeopleLikeBindingInflater.FACTORY);
   }

   @Override
   public final Context getContext() {
      // With no base context (not yet attached, or detached) and the fix not disabled, callers get
      // null rather than a wrapper from an earlier attach.
      if (super.getContext() == null && !this.disableContext) {
         return null;
      }
      // Builds the wrapper here if no onAttach has run yet.
      this.initializeComponentContext();
      return this.componentContext;
   }

   public final void initializeComponentContext() {
      if (this.componentContext == null) {
         // Built once from super.getContext(). disableContext is read from that same context and is never
         // reset.
         this.componentContext = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.disableContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }

   public final void injectIfNeeded() {
      if (!this.injected) {
         this.injected = true;
         // generatedComponent() must return an object that is both a PeopleLikeFragmentComponent
         // and an AppComponentImpl, and this must be a PeopleLikeFragment; otherwise the casts
         // throw ClassCastException.
         PeopleLikeFragmentComponent component = (PeopleLikeFragmentComponent) this.generatedComponent();
         ((PeopleLikeFragment) this).bus = (EventBus) ((AppComponentImpl) component).appComponent.fragmentDependencyProvider.get();
      }
   }

   @Override
   public final void onAttach(Activity activity) {
      // marks the attach callback as handled for the superclass
      super.onAttach(activity);
      FragmentContextWrapper context = this.componentContext;
      boolean sameActivity;
      // A first attach, with no wrapper yet, always passes. Later the wrapper's activity must be
      // the very same instance: a fragment kept across recreation and attached to a new activity B
      // while the wrapper still points at A fails here.
      if (context == null || FragmentComponentManager.findActivity(context) == activity) {
         sameActivity = true;
      } else {
         sameActivity = false;
      }

      Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      // Runs after the check, so the comparison uses the wrapper from an earlier attach and not
      // one built just now.
      this.initializeComponentContext();
      this.injectIfNeeded();
   }

   @Override
   public final void onAttach(Context context) {
      // Same steps as the Activity overload but without the same-activity check; repeating them
      // does nothing, since both steps run once.
      super.onAttach(context);
      this.initializeComponentContext();
      this.injectIfNeeded();
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      // Views inflated for this fragment get a wrapper tied to it instead of the bare host
      // context.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   @Override
   public final Object generatedComponent() {
      // Double-checked locking: the outer test skips the lock once the manager exists, and the
      // inner test stops two threads from each building one.
      if (this.generatedComponentManager == null) {
         synchronized (this.componentLock) {
            if (this.generatedComponentManager == null) {
               this.generatedComponentManager = new FragmentComponentManager(this);
            }
         }
      }

      return this.generatedComponentManager.generatedComponent();
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Gives Hilt this fragment and the superclass default factory, and returns Hilt's fragment
      // factory.
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }
}
