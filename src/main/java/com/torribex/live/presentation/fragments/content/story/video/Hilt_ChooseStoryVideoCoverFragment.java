package com.torribex.live.presentation.fragments.content.story.video;

import app.story.ChooseStoryVideoCoverBindingInflater;
import app.story.ChooseStoryVideoCoverComponent;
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

/**
 * Base for ChooseStoryVideoCoverFragment: builds the component context lazily and sets bus once on
 * first attach.
 */
public abstract class Hilt_ChooseStoryVideoCoverFragment<TViewModel extends BaseViewModel, TViewBinding extends a_2> extends BaseDialogFragment<TViewModel, TViewBinding> implements b_2 {
  public k_2 componentContext;

  public volatile g_2 componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public boolean disableGetContextFix;

  public Hilt_ChooseStoryVideoCoverFragment() {
    // The base receives the binding inflater here, so subclasses pass no constructor argument.
    super(ChooseStoryVideoCoverBindingInflater.INFLATER);
  }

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
      componentContext = new k_2(super.D(), this);
      disableGetContextFix = l_2.N(super.D());
    }
  }

  public final void inject() {
    if (!injected) {
      // Set before the lookup, so S and T together inject once, and a lookup that throws is not
      // retried.
      injected = true;
      ChooseStoryVideoCoverComponent component = (ChooseStoryVideoCoverComponent) d();
      ((ChooseStoryVideoCoverFragment) this).bus = (FragmentDependency) ((AppComponentImpl) component).appComponent.fragmentDependencyProvider.get();
    }
  }

  @Override
  public final void S(Activity activity) {
    D = true;
    // Checked before initializeComponentContext; after that call componentContext is never null,
    // and the first attach would be compared too.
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
      // Double-checked lock on a volatile field: one g_2 per fragment, fully built before other
      // threads see it.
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
