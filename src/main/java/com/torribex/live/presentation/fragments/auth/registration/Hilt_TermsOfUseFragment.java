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

import app.registration.TermsOfUseBindingInflater;
import app.registration.ArgumentsMarker;

import p5.u0_2;

/**
 * Base for TermsOfUseFragment. The context wrapper, the component and the bus are each set up at
 * most once per instance.
 */
public abstract class Hilt_TermsOfUseFragment<TViewModel extends BaseViewModel, TViewBinding extends a_2> extends BaseFragment<TViewModel, TViewBinding> implements b_2 {
  public k_2 componentContext;
  public boolean hasWrappedContext;
  public volatile g_2 componentManager;
  public final Object componentLock = new Object();

  public boolean injected = false;

  public Hilt_TermsOfUseFragment() {
    super(TermsOfUseBindingInflater.INFLATER);
  }

  @Override
  public final Context D() {
    // Null before the first attach unless l_2.N has marked the wrapper. After that the same
    // wrapper is returned.
    if (super.D() == null && !hasWrappedContext) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  public final void ensureComponentContext() {
    // Built once from whatever super.D() returns at first use, and kept afterwards.
    if (componentContext == null) {
      componentContext =
          new k_2(super.D(), this);
      hasWrappedContext = l_2.N(super.D());
    }
  }

  public final void injectFragment() {
    if (!injected) {
      // Marked before the lookup, so a failed lookup is never repeated.
      injected = true;
      ArgumentsMarker appEntryPoint = ((ArgumentsMarker) d());
      ((TermsOfUseFragment) this).bus = (FragmentDependency) ((FragmentComponentImpl) appEntryPoint).appComponent.fragmentDependencyProvider.get();
    }
  }

  @Override
  public final void S(Activity activity) {
    D = true;
    k_2 wrapper = componentContext;
    // Retaining this fragment across activities trips this check. The stored wrapper must belong
    // to the same activity.
    u0_2.d(wrapper == null || g_2.b(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentContext();
    injectFragment();
  }

  @Override
  public final void T(Context context) {
    // The base handling comes first. The guarded setup after it makes repeat calls harmless.
    super.T(context);
    ensureComponentContext();
    injectFragment();
  }

  @Override
  public final LayoutInflater Z(Bundle savedInstanceState) {
    LayoutInflater inflater = super.Z(savedInstanceState);
    // Inflation goes through a clone tied to this fragment, not the plain inflater.
    return inflater.cloneInContext(new k_2(inflater, this));
  }

  @Override
  public final Object d() {
    // Only one manager is ever created, even under concurrent calls. The second null check runs
    // inside the lock.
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
