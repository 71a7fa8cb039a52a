package com.torribex.live.presentation.fragments.content.story.resize_cover;

import dependency.FragmentDependency;
import app.di3.AppComponentImpl;
import app.presentation.BaseFlowViewModel;
import app.presentation.ResizePhotoCoverComponent;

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

public abstract class Hilt_ResizePhotoStoryCoverDialog<TViewModel extends BaseFlowViewModel> extends BaseResizeStoryCoverDialog<TViewModel> implements b_2 {
  public k_2 componentContext;

  public volatile g_2 componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public boolean disableGetContextFix;

  @Override
  public final Context D() {
    if (super.D() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  public final void initializeComponentContext() {
    if (componentContext == null) {
      // Built once from the first context; later changes to super.D() keep this wrapper.
      componentContext = new k_2(super.D(), this);
      disableGetContextFix = l_2.N(super.D());
    }
  }

  public final void inject() {
    if (!injected) {
      // The flag is set first, so a repeat call from S or T never replaces bus.
      injected = true;
      ResizePhotoCoverComponent component = (ResizePhotoCoverComponent) d();
      ((ResizePhotoStoryCoverDialog) this).bus = (FragmentDependency) ((AppComponentImpl) component).appComponent.fragmentDependencyProvider.get();
    }
  }

  @Override
  public final void S(Activity activity) {
    D = true;
    // Passes on the first attach, while componentContext is null, or for the same activity. A
    // retained fragment attached to another activity fails here.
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
    // cloneInContext leaves the inflater from super unchanged; each call makes a new one.
    return inflater.cloneInContext(new k_2(inflater, this));
  }

  @Override
  public final Object d() {
    if (componentManager == null) {
      // volatile plus the lock give one g_2 per fragment, fully built before other threads see it.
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
