package com.torribex.live.presentation.fragments.posts.favorites;

import injection.FragmentDependency;

import Zb.g_2;
import Zb.k_2;

import app.di3.AppComponentImpl;
import app.di3.AppComponent;

import favorites.FavoritesListComponent;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.d0_2;

import app.provider.b_2;

import com.torribex.live.presentation.fragments.posts.BaseAuthrizedPostsFragment;

import feed.FeedViewModel;

import app.story.helpers.d_2;
import app.story.helpers.l_2;

import p5.u0_2;

/**
 * Works only as the base of FavoritesListFragment; injectIfNeeded casts this to that class and
 * throws for any other subclass.
 */
public abstract class Hilt_FavoritesListFragment<VM extends FeedViewModel> extends BaseAuthrizedPostsFragment<VM> implements b_2 {
   public k_2 componentContext;
   public boolean disableContext;
   public volatile g_2 generatedComponentManager;
   public final Object componentLock = new Object();
   public boolean injected = false;

   @Override
   public final Context D() {
      // Null only when there is no base context and disableContext is false. Once componentContext
      // is built, it is returned from then on.
      if (super.D() == null && !this.disableContext) {
         return null;
      }
      this.initializeComponentContext();
      return this.componentContext;
   }

   @Override
   public final void S(Activity activity) {
      // marks the attach callback as handled for the superclass
      D = true;
      k_2 context = this.componentContext;
      boolean sameActivity;
      // The comparison is by reference. A retained fragment moved to another activity fails the
      // assertion below.
      if (context == null || g_2.b(context) == activity) {
         sameActivity = true;
      } else {
         sameActivity = false;
      }

      u0_2.d(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initializeComponentContext();
      this.injectIfNeeded();
   }

   @Override
   public final void T(Context context) {
      super.T(context);
      // S repeats these steps; each helper checks its own state, so the second call changes
      // nothing.
      this.initializeComponentContext();
      this.injectIfNeeded();
   }

   @Override
   public final LayoutInflater Z(Bundle bundle) {
      LayoutInflater inflater = super.Z(bundle);
      // A new wrapper is built per call, separate from the single componentContext.
      return inflater.cloneInContext(new k_2(inflater, this));
   }

   @Override
   public final Object d() {
      // Double-checked locking. The volatile field and componentLock ensure one instance per
      // fragment, visible to all threads once set.
      if (this.generatedComponentManager == null) {
         synchronized (this.componentLock) {
            if (this.generatedComponentManager == null) {
               this.generatedComponentManager = new g_2(this);
            }
         }
      }

      return this.generatedComponentManager.d();
   }

   public final void initializeComponentContext() {
      if (this.componentContext == null) {
         this.componentContext = new k_2(super.D(), this);
         this.disableContext = l_2.N(super.D());
      }
   }

   public final void injectIfNeeded() {
      // The flag goes true before any work, so injection runs at most once, even when a step below
      // fails.
      if (!this.injected) {
         this.injected = true;
         FavoritesListComponent component = (FavoritesListComponent) this.d();
         FavoritesListFragment fragment = (FavoritesListFragment) this;
         // Requires d() to return an AppComponentImpl; the three fields are filled from it and its
         // app component.
         AppComponentImpl fragmentComponent = (AppComponentImpl) component;
         AppComponent appComponent = fragmentComponent.appComponent;
         fragment.fragmentDependency = (FragmentDependency) appComponent.fragmentDependencyProvider.get();
         fragment.fragmentScopedDependency = fragmentComponent.fragmentScopedDependency();
         fragment.appScopedDependency = appComponent.appScopedDependency();
      }
   }

   @Override
   public final d0_2 j() {
      return d_2.l(this, super.j());
   }
}
