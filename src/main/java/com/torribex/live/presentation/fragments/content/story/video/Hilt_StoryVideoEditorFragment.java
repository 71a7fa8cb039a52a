package com.torribex.live.presentation.fragments.content.story.video;

import app.story.StoryVideoEditorBindingInflater;
import app.story.StoryDirections;
import dependency.FragmentDependency;
import app.di3.AppComponentImpl;
import app.stories2.BaseViewModel;

import Zb.g_2;
import Zb.k_2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.d0_2;

import app.provider.b_2;

import com.torribex.live.presentation.fragments.base.BaseDialogFragment;

import i2.a_2;

import app.story.helpers.d_2;
import app.story.helpers.l_2;

import p5.u0_2;

public abstract class Hilt_StoryVideoEditorFragment<TViewModel extends BaseViewModel, TViewBinding extends a_2> extends BaseDialogFragment<TViewModel, TViewBinding> implements b_2 {
  public k_2 componentContext;

  public volatile g_2 componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public boolean disableGetContextFix;

  public Hilt_StoryVideoEditorFragment() {
    // Fixes the binding inflater for all subclasses.
    super(StoryVideoEditorBindingInflater.INFLATER);
  }

  @Override
  public final Context D() {
    // Returns null whenever super.D() is null, unless the flag was set, which only happens once
    // the wrapper exists.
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
      // d() must return an AppComponentImpl and this must be a StoryVideoEditorFragment, or a
      // ClassCastException is thrown.
      StoryDirections component = (StoryDirections) d();
      ((StoryVideoEditorFragment) this).bus = (FragmentDependency) ((AppComponentImpl) component).appComponent.fragmentDependencyProvider.get();
    }
  }

  @Override
  public final void S(Activity activity) {
    D = true;
    // Runs before initializeComponentContext, so the first attach, with componentContext still
    // null, always passes.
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
    // Each call clones; the inflater from super is not modified.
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
    return componentManager.d();
  }

  @Override
  public final d0_2 j() {
    // Not cached: super.j() is passed through d_2.l on every call.
    return d_2.l(this, super.j());
  }
}
