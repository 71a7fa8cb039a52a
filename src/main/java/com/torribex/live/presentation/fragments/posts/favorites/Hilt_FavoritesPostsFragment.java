/*
 * Hooks the favorites posts screen into Hilt. It wraps the host context, builds the fragment
 * component lazily and fills the bus field of the FavoritesPostsFragment subclass on attach. Each
 * onAttach overload builds componentContext first and then calls injectIfNeeded, which calls
 * generatedComponent() and so creates the manager under componentLock. getContext and
 * onGetLayoutInflater hand out fragment-bound wrappers, and view models come through Hilt.
 */
package com.torribex.live.presentation.fragments.posts.favorites;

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

import app.favorites.FavoritesPostsBindingInflaterKt;
import favorites.FavoritesPostsComponent;

import com.torribex.live.presentation.fragments.base.BaseFragment;

public abstract class Hilt_FavoritesPostsFragment<TViewModel extends BaseViewModel, TViewBinding extends ViewBinding> extends BaseFragment<TViewModel, TViewBinding> implements GeneratedComponentManager<Object> {
   /**
    * Null until initializeComponentContext first runs, then kept. onAttach compares its activity
    * with the one being attached.
    */
   public FragmentContextWrapper componentContext;
   /**
    * When true, getContext skips the null return and hands back the wrapper even with no base
    * context.
    */
   public boolean disableContext;
   /**
    * volatile so the unlocked check in generatedComponent sees a fully built manager.
    */
   public volatile FragmentComponentManager generatedComponentManager;
   public final Object componentLock = new Object();
   /**
    * Set before the bus is filled; a second attach or a nested call does not inject again.
    */
   public boolean injected = false;

   public Hilt_FavoritesPostsFragment() {
      // Gives BaseFragment the view-binding inflater, the method reference typed as a function of
      // inflater, parent and boolean.
      super((kotlin.jvm.functions.Function3) (kotlin.jvm.functions.Function3<LayoutInflater, android.view.ViewGroup, Boolean, Object>) FavoritesPostsBindingInflaterKt::inflateFavoritesPosts);
   }

   @Override
   public final Context getContext() {
      // No base context with the fix enabled means detached or not yet attached, and callers get
      // null.
      if (super.getContext() == null && !this.disableContext) {
         return null;
      }
      this.initializeComponentContext();
      return this.componentContext;
   }

   public final void initializeComponentContext() {
      if (this.componentContext == null) {
         // Created once from super.getContext(); disableContext is read from that same context and never
         // reset.
         this.componentContext = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.disableContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }

   public final void injectIfNeeded() {
      if (!this.injected) {
         this.injected = true;
         // generatedComponent() must return an object that is both a FavoritesPostsComponent and
         // an AppComponentImpl, and this must be a FavoritesPostsFragment; otherwise a cast throws
         // ClassCastException.
         FavoritesPostsComponent component = (FavoritesPostsComponent) this.generatedComponent();
         ((FavoritesPostsFragment) this).bus = (EventBus) ((AppComponentImpl) component).appComponent.fragmentDependencyProvider.get();
      }
   }

   @Override
   public final void onAttach(Activity activity) {
      // marks the attach callback as handled for the superclass
      super.onAttach(activity);
      FragmentContextWrapper context = this.componentContext;
      boolean sameActivity;
      // A first attach (no wrapper) passes. A later one passes only for the same activity
      // instance, and otherwise checkState throws with the message below.
      if (context == null || FragmentComponentManager.findActivity(context) == activity) {
         sameActivity = true;
      } else {
         sameActivity = false;
      }

      Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      // Runs after the check, so the check sees any wrapper from an earlier attach.
      this.initializeComponentContext();
      this.injectIfNeeded();
   }

   @Override
   public final void onAttach(Context context) {
      // Same steps as the Activity overload without the activity comparison; each step runs once.
      super.onAttach(context);
      this.initializeComponentContext();
      this.injectIfNeeded();
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      // Views inflated for this fragment get a wrapper tied to it instead of the plain host
      // context.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   @Override
   public final Object generatedComponent() {
      // Double-checked locking: no lock once the manager exists, and only one manager even under a
      // race.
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
