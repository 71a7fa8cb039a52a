package com.torribex.live.presentation.fragments.posts.favorites;

import injection.FragmentDependency;

import app.stories2.BaseViewModel;

import Zb.g_2;
import Zb.k_2;

import app.di3.AppComponentImpl;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.d0_2;

import app.favorites.FavoritesPostsBindingInflater;
import favorites.FavoritesPostsComponent;

import app.provider.b_2;

import com.torribex.live.presentation.fragments.base.BaseFragment;

import i2.a_2;

import app.story.helpers.d_2;
import app.story.helpers.l_2;

import p5.u0_2;

/**
 * Works only as the base of FavoritesPostsFragment, because injectIfNeeded casts this to it.
 */
public abstract class Hilt_FavoritesPostsFragment<TViewModel extends BaseViewModel, TViewBinding extends a_2> extends BaseFragment<TViewModel, TViewBinding> implements b_2 {
   public k_2 componentContext;
   public boolean disableContext;
   public volatile g_2 generatedComponentManager;
   public final Object componentLock = new Object();
   public boolean injected = false;

   public Hilt_FavoritesPostsFragment() {
      super(FavoritesPostsBindingInflater.INSTANCE);
   }

   @Override
   public final Context D() {
      // Returns null while there is no base context and disableContext is false. After that, the
      // built wrapper is always returned.
      if (super.D() == null && !this.disableContext) {
         return null;
      }
      this.initializeComponentContext();
      return this.componentContext;
   }

   public final void initializeComponentContext() {
      if (this.componentContext == null) {
         // Created once from super.D(); disableContext is read from that same context and never
         // reset.
         this.componentContext = new k_2(super.D(), this);
         this.disableContext = l_2.N(super.D());
      }
   }

   public final void injectIfNeeded() {
      if (!this.injected) {
         // Set before injecting, so repeat calls skip it, including after a failed attempt.
         this.injected = true;
         FavoritesPostsComponent component = (FavoritesPostsComponent) this.d();
         ((FavoritesPostsFragment) this).fragmentDependency = (FragmentDependency) ((AppComponentImpl) component).appComponent.fragmentDependencyProvider.get();
      }
   }

   @Override
   public final void S(Activity activity) {
      // marks the attach callback as handled for the superclass
      D = true;
      k_2 context = this.componentContext;
      boolean sameActivity;
      // Identity comparison: attaching this instance to a second activity fails the check below.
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
      this.initializeComponentContext();
      // S does the same work; the guards make whichever runs second a no-op.
      this.injectIfNeeded();
   }

   @Override
   public final LayoutInflater Z(Bundle bundle) {
      LayoutInflater inflater = super.Z(bundle);
      return inflater.cloneInContext(new k_2(inflater, this));
   }

   @Override
   public final Object d() {
      // Double-checked locking. The volatile field means a fully built instance is seen by all
      // threads, and only one is ever made per fragment.
      if (this.generatedComponentManager == null) {
         synchronized (this.componentLock) {
            if (this.generatedComponentManager == null) {
               this.generatedComponentManager = new g_2(this);
            }
         }
      }

      return this.generatedComponentManager.d();
   }

   @Override
   public final d0_2 j() {
      return d_2.l(this, super.j());
   }
}
