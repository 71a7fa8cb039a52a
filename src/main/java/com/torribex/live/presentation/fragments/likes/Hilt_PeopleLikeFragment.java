package com.torribex.live.presentation.fragments.likes;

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

import app.provider.b_2;

import com.torribex.live.presentation.fragments.base.BaseFragment;

import i2.a_2;

import app.story.helpers.d_2;
import app.story.helpers.l_2;

import p5.u0_2;

import app.nav.profile.PeopleLikeBindingInflater;
import peoplelikes.PeopleLikeFragmentComponent;

/**
 * Works only as the base of PeopleLikeFragment: injectIfNeeded casts this to that class, so any
 * other subclass throws ClassCastException there.
 */
public abstract class Hilt_PeopleLikeFragment<TViewModel extends BaseViewModel, TViewBinding extends a_2> extends BaseFragment<TViewModel, TViewBinding> implements b_2 {
   public k_2 componentContext;
   public boolean disableContext;
   public volatile g_2 generatedComponentManager;
   public final Object componentLock = new Object();
   public boolean injected = false;

   public Hilt_PeopleLikeFragment() {
      super(PeopleLikeBindingInflater.FACTORY);
   }

   @Override
   public final Context D() {
      // Returns null only while there is no base context and disableContext is false. Once the
      // wrapper exists, it is returned even if the base context later goes null.
      if (super.D() == null && !this.disableContext) {
         return null;
      }
      this.initializeComponentContext();
      return this.componentContext;
   }

   public final void initializeComponentContext() {
      if (this.componentContext == null) {
         // Built once from super.D(). disableContext is read from that same context and is never
         // reset.
         this.componentContext = new k_2(super.D(), this);
         this.disableContext = l_2.N(super.D());
      }
   }

   public final void injectIfNeeded() {
      if (!this.injected) {
         // The flag is set before injecting, so a repeat call does nothing, even one after a
         // failed cast below.
         this.injected = true;
         PeopleLikeFragmentComponent component = (PeopleLikeFragmentComponent) this.d();
         ((PeopleLikeFragment) this).fragmentDependency = (FragmentDependency) ((AppComponentImpl) component).appComponent.fragmentDependencyProvider.get();
      }
   }

   @Override
   public final void S(Activity activity) {
      // marks the attach callback as handled for the superclass
      D = true;
      k_2 context = this.componentContext;
      boolean sameActivity;
      // The comparison is by identity. A fragment attached again to a different activity fails the
      // check below.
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
      // S and T both run these steps; the null and flag guards make the second run a no-op.
      this.initializeComponentContext();
      this.injectIfNeeded();
   }

   @Override
   public final LayoutInflater Z(Bundle bundle) {
      LayoutInflater inflater = super.Z(bundle);
      return inflater.cloneInContext(new k_2(inflater, this));
   }

   @Override
   public final Object d() {
      // Double-checked locking. The volatile field makes the instance built under componentLock
      // visible to other threads, so each fragment gets at most one.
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
