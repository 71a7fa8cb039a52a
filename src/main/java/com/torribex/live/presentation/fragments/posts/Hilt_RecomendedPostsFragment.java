package com.torribex.live.presentation.fragments.posts;

import injection.FragmentDependency;

import Zb.g_2;
import Zb.k_2;

import app.di3.AppComponentImpl;
import app.di3.AppComponent;

import postcomponents.RecommendedPostsComponent;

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
 * Works only as the base of RecomendedPostsFragment; the cast in injectIfNeeded fails for any
 * other subclass.
 */
public abstract class Hilt_RecomendedPostsFragment<VM extends FeedViewModel> extends BaseAuthrizedPostsFragment<VM> implements b_2 {
   public k_2 componentContext;
   public boolean disableContext;
   public volatile g_2 generatedComponentManager;
   public final Object componentLock = new Object();
   public boolean injected = false;

   @Override
   public final Context D() {
      // Null only when there is no base context and disableContext is false. Once built, the
      // wrapper is returned on every call.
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
      // Passes when nothing has been wrapped yet, or when the result is the very same activity
      // object. Any other instance trips the assertion.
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
      // Runs the same steps as S; both helpers check their own state, so calling them twice is
      // harmless.
      this.initializeComponentContext();
      this.injectIfNeeded();
   }

   @Override
   public final LayoutInflater Z(Bundle bundle) {
      LayoutInflater inflater = super.Z(bundle);
      // A new wrapper is made on each call rather than reusing componentContext.
      return inflater.cloneInContext(new k_2(inflater, this));
   }

   @Override
   public final Object d() {
      // The first check avoids locking once set; the second, under componentLock, stops two
      // threads from both creating one.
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
         // Marked before the work, so injection is tried at most once per instance, whether or not
         // it succeeds.
         this.injected = true;
         RecommendedPostsComponent component = (RecommendedPostsComponent) this.d();
         RecomendedPostsFragment fragment = (RecomendedPostsFragment) this;
         // Needs d() to return an AppComponentImpl; two fields come from its app component and one
         // from the component itself.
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
