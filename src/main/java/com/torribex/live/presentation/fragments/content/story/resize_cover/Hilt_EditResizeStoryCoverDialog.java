package com.torribex.live.presentation.fragments.content.story.resize_cover;

import dependency.FragmentDependency;
import app.di3.AppComponentImpl;
import app.presentation.BaseFlowViewModel;
import app.presentation.EditResizeCoverComponent;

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

public abstract class Hilt_EditResizeStoryCoverDialog<TViewModel extends BaseFlowViewModel> extends BaseResizeStoryCoverDialog<TViewModel> implements b_2 {
  public k_2 componentContext;

  public volatile g_2 componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public boolean disableGetContextFix;

  @Override
  public final Context D() {
    // The flag is set only alongside componentContext, so when it is true the wrapper is returned
    // even after super.D() is null.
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
      // Set before the lookup, so calls from both S and T inject only once, even if the lookup
      // throws.
      injected = true;
      EditResizeCoverComponent component = (EditResizeCoverComponent) d();
      ((EditResizeStoryCoverDialog) this).bus = (FragmentDependency) ((AppComponentImpl) component).appComponent.fragmentDependencyProvider.get();
    }
  }

  @Override
  public final void S(Activity activity) {
    D = true;
    // Checked before initializeComponentContext; after that call componentContext is never null,
    // so even the first attach would be compared.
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
    // Double-checked lock: volatile lets other threads see a fully built g_2, and only one is ever
    // made.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new g_2(this);
        }
      }
    }
    return componentManager.d();
  }

  @Override
  public final d0_2 j() {
    return d_2.l(this, super.j());
  }
}
