package com.torribex.live.presentation.fragments.posts;

import injection.FragmentDependency;

import Zb.g_2;
import Zb.k_2;

import app.di3.AppComponentImpl;
import app.di3.AppComponent;

import postcomponents.SinglePostComponent;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.d0_2;

import app.provider.b_2;

import feed.FeedViewModel;

import app.story.helpers.d_2;
import app.story.helpers.l_2;

import p5.u0_2;

/**
 * Works only as the base of SinglePostFragment; injectIfNeeded casts this to that class.
 */
public abstract class Hilt_SinglePostFragment<VM extends FeedViewModel> extends BaseAuthrizedPostsFragment<VM> implements b_2 {
   public k_2 componentContext;
   public boolean disableContext;
   public volatile g_2 generatedComponentManager;
   public final Object componentLock = new Object();
   public boolean injected = false;

   @Override
   public final Context D() {
      // Returns null while there is no base context and disableContext is false. Otherwise it
      // builds the wrapper if needed and returns it.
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
      // Object identity: re-attaching the same instance to a new activity makes the assertion
      // below fail.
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
      // S does the same; initializeComponentContext and injectIfNeeded each guard themselves, so
      // the second call is a no-op.
      this.initializeComponentContext();
      this.injectIfNeeded();
   }

   @Override
   public final LayoutInflater Z(Bundle bundle) {
      LayoutInflater inflater = super.Z(bundle);
      // Each call wraps the inflater anew; componentContext itself is never replaced once set.
      return inflater.cloneInContext(new k_2(inflater, this));
   }

   @Override
   public final Object d() {
      // Double-checked locking on a volatile field. At most one instance is created per fragment,
      // and other threads see it fully built.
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
      if (!this.injected) {
         // Set before injecting, so later calls return at once, even if this attempt threw.
         this.injected = true;
         SinglePostComponent component = (SinglePostComponent) this.d();
         SinglePostFragment fragment = (SinglePostFragment) this;
         // d() must yield an AppComponentImpl. fragmentDependency comes from a provider; the
         // scoped values come from the component and its app component.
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
