package com.torribex.live.presentation.fragments.auth.registration;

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

import com.torribex.live.presentation.fragments.base.BaseFragment;

import i2.a_2;

import app.story.helpers.d_2;
import app.story.helpers.l_2;

import app.registration.VerifyCodeBindingInflater;
import app.registration.NavigationTarget;

import p5.u0_2;

/**
 * Base for RegistrationVerifyCodeFragment. It builds the wrapped context and the component lazily,
 * and injects bus only once.
 */
public abstract class Hilt_RegistrationVerifyCodeFragment<TViewModel extends BaseViewModel, TViewBinding extends a_2> extends BaseFragment<TViewModel, TViewBinding> implements b_2 {
  public k_2 componentContext;
  public boolean hasWrappedContext;
  public volatile g_2 componentManager;
  public final Object componentLock = new Object();

  public boolean injected = false;

  public Hilt_RegistrationVerifyCodeFragment() {
    super(VerifyCodeBindingInflater.INFLATER);
  }

  @Override
  public final Context D() {
    // Returns null only while the base context is null and l_2.N has never flagged a wrapper.
    // Otherwise the wrapper is returned.
    if (super.D() == null && !hasWrappedContext) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  public final void ensureComponentContext() {
    // The wrapper is built once. Later calls keep the first one even if super.D() changes.
    if (componentContext == null) {
      componentContext =
          new k_2(super.D(), this);
      hasWrappedContext = l_2.N(super.D());
    }
  }

  public final void injectFragment() {
    if (!injected) {
      // The flag is set before the lookup, so a lookup that throws is not retried by later calls.
      injected = true;
      NavigationTarget appEntryPoint = ((NavigationTarget) d());
      ((RegistrationVerifyCodeFragment) this).bus = (FragmentDependency) ((FragmentComponentImpl) appEntryPoint).appComponent.fragmentDependencyProvider.get();
    }
  }

  @Override
  public final void S(Activity activity) {
    D = true;
    k_2 wrapper = componentContext;
    // A second attach to a different activity than the one held by the existing wrapper fails
    // here.
    u0_2.d(wrapper == null || g_2.b(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentContext();
    injectFragment();
  }

  @Override
  public final void T(Context context) {
    // The base handling runs first. Both following calls are guarded, so repeated attaches do
    // nothing more.
    super.T(context);
    ensureComponentContext();
    injectFragment();
  }

  @Override
  public final LayoutInflater Z(Bundle savedInstanceState) {
    LayoutInflater inflater = super.Z(savedInstanceState);
    // Views inflated here get a context that carries this fragment.
    return inflater.cloneInContext(new k_2(inflater, this));
  }

  @Override
  public final Object d() {
    // Double-checked locking. Because the field is volatile, other threads see a fully built
    // manager.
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
