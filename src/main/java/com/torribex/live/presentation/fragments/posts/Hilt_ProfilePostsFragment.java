package com.torribex.live.presentation.fragments.posts;

import injection.FragmentDependency;

import Zb.g_2;
import Zb.k_2;

import app.di3.AppComponentImpl;
import app.di3.AppComponent;

import postcomponents.ProfilePostsComponent;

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
 * Works only as the base of ProfilePostsFragment, because injectIfNeeded casts this to it.
 */
public abstract class Hilt_ProfilePostsFragment<VM extends FeedViewModel> extends BaseAuthrizedPostsFragment<VM> implements b_2 {
   public k_2 componentContext;
   public boolean disableContext;
   public volatile g_2 generatedComponentManager;
   public final Object componentLock = new Object();
   public boolean injected = false;

   @Override
   public final Context D() {
      // Gives null only when there is no base context and disableContext is false. After the
      // wrapper is built, it keeps being returned.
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
      // Identity check: a retained instance re-attached to another activity fails the assertion
      // below.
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
      // This repeats what S does; the guards in both helpers keep the second pass from rebuilding
      // or reinjecting.
      this.initializeComponentContext();
      this.injectIfNeeded();
   }

   @Override
   public final LayoutInflater Z(Bundle bundle) {
      LayoutInflater inflater = super.Z(bundle);
      // A fresh wrapper on every call, unlike componentContext, which is built once.
      return inflater.cloneInContext(new k_2(inflater, this));
   }

   @Override
   public final Object d() {
      // The volatile read plus the locked recheck ensures no more than one instance per fragment
      // across threads.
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
         // Set first, so reentry or a later call skips injection, even if a step below threw.
         this.injected = true;
         ProfilePostsComponent component = (ProfilePostsComponent) this.d();
         ProfilePostsFragment fragment = (ProfilePostsFragment) this;
         // The same component object serves as both the fragment-level and app-level source; d()
         // must return an AppComponentImpl.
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
