package com.torribex.live.presentation.fragments.content.story.resize_cover;

import dependency.FragmentDependency;
import app.di3.AppComponentImpl;
import app.presentation.BaseFlowViewModel;
import app.presentation.ResizeVideoCoverComponent;

import Zb.g_2;
import Zb.k_2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.d0_2;

import app.provider.b_2;

import app.story.helpers.d_2;
import app.story.helpers.l_2;

import p5.u0_2;

public abstract class Hilt_ResizeVideoStoryCoverDialog<TViewModel extends BaseFlowViewModel> extends BaseResizeStoryCoverDialog<TViewModel> implements b_2 {
  public k_2 componentContext;

  public volatile g_2 componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public boolean disableGetContextFix;

  @Override
  public final Context D() {
    // Without a base context this returns null unless the flag was set, which happens only after
    // the wrapper is built.
    if (super.D() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  public final void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = new k_2(super.D(), this);
      disableGetContextFix = l_2.N(super.D());
    }
  }

  public final void inject() {
    if (!injected) {
      injected = true;
      // The component must be an AppComponentImpl and this must be a ResizeVideoStoryCoverDialog,
      // or the casts throw ClassCastException.
      ResizeVideoCoverComponent component = (ResizeVideoCoverComponent) d();
      ((ResizeVideoStoryCoverDialog) this).bus = (FragmentDependency) ((AppComponentImpl) component).appComponent.fragmentDependencyProvider.get();
    }
  }

  @Override
  public final void S(Activity activity) {
    D = true;
    // Runs before initializeComponentContext; otherwise even the first attach would be compared
    // against the activity.
    u0_2.d(componentContext == null || g_2.b(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public final void T(Context context) {
    super.T(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public final LayoutInflater Z(Bundle savedInstanceState) {
    LayoutInflater inflater = super.Z(savedInstanceState);
    return inflater.cloneInContext(new k_2(inflater, this));
  }

  @Override
  public final Object d() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new g_2(this);
        }
      }
    }
    // componentManager.d() is called on every access; only the g_2 is cached.
    return componentManager.d();
  }

  @Override
  public final d0_2 j() {
    return d_2.l(this, super.j());
  }
}
