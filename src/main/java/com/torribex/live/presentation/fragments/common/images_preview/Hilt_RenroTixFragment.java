package com.torribex.live.presentation.fragments.common.images_preview;

import dependency.FragmentDependency;

import app.stories2.BaseViewModel;

import Zb.g_2;
import Zb.k_2;

import di.FragmentComponentImpl;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.d0_2;

import app.provider.b_2;

import com.torribex.live.presentation.fragments.base.BaseBottomDialogFragment;

import i2.a_2;

import app.story.helpers.d_2;
import app.story.helpers.l_2;

import p5.u0_2;

import app.renrotix.FragmentRenroTixBindingInflater;
import renrotix.RenroTixEntryPoint;

/**
 * Base for RenroTixFragment on the bottom dialog base. eventBus is injected only once.
 */
public abstract class Hilt_RenroTixFragment<TViewModel extends BaseViewModel, TViewBinding extends a_2> extends BaseBottomDialogFragment<TViewModel, TViewBinding> implements b_2 {
  public k_2 componentContext;
  public boolean hasWrappedContext;
  public volatile g_2 componentManager;
  public final Object componentLock = new Object();

  public boolean injected = false;

  public Hilt_RenroTixFragment() {
    super(FragmentRenroTixBindingInflater.INSTANCE, true);
  }

  @Override
  public final Context D() {
    // Null only while there is no base context and l_2.N has not set the flag. After that the
    // first wrapper is returned.
    if (super.D() == null && !hasWrappedContext) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  public final void ensureComponentContext() {
    // Built once and then kept, even if the base context later differs.
    if (componentContext == null) {
      componentContext =
          new k_2(super.D(), this);
      hasWrappedContext = l_2.N(super.D());
    }
  }

  public final void injectFragment() {
    if (!injected) {
      // Set before the lookup, so a failing lookup leaves eventBus unset for good.
      injected = true;
      RenroTixEntryPoint appEntryPoint = ((RenroTixEntryPoint) d());
      ((RenroTixFragment) this).eventBus = (FragmentDependency) ((FragmentComponentImpl) appEntryPoint).appComponent.fragmentDependencyProvider.get();
    }
  }

  @Override
  public final void S(Activity activity) {
    D = true;
    k_2 wrapper = componentContext;
    // Reattaching to another activity fails. The held wrapper must match the given one.
    u0_2.d(wrapper == null || g_2.b(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentContext();
    injectFragment();
  }

  @Override
  public final void T(Context context) {
    // Runs the base handling, then the guarded setup, which does nothing on repeats.
    super.T(context);
    ensureComponentContext();
    injectFragment();
  }

  @Override
  public final LayoutInflater Z(Bundle savedInstanceState) {
    LayoutInflater inflater = super.Z(savedInstanceState);
    // Inflation uses a clone carrying this fragment, so views get the wrapped context.
    return inflater.cloneInContext(new k_2(inflater, this));
  }

  @Override
  public final Object d() {
    // Double-checked locking guarded by componentLock. The volatile field keeps this to one
    // instance across threads.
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
