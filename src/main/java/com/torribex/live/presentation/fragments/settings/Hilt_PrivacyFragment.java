package com.torribex.live.presentation.fragments.settings;

import injection.FragmentDependency;

import app.stories2.BaseViewModel;

import managers.GeneratedComponentManager;
import managers.FragmentContextWrapper;

import app.di3.AppComponentImpl;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.d0_2;

import app.provider.ValueProvider;

import com.torribex.live.presentation.fragments.base.BaseFragment;

import app.settings3.PrivacyBindingInflater;
import ui.PrivacyFragmentMarker;

import binding.ViewBinding;

import app.story.helpers.AppUtils;
import app.story.helpers.ViewUtils;

import checks.Preconditions;

public abstract class Hilt_PrivacyFragment<TViewModel extends BaseViewModel, TViewBinding extends ViewBinding>
    extends BaseFragment<TViewModel, TViewBinding> implements ValueProvider {
  /**
   * Created under componentLock, read without it in provide(); volatile ensures readers see the
   * fully built manager.
   */
  public volatile GeneratedComponentManager generatedComponent;

  public FragmentContextWrapper componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  /**
   * Captured the first time the wrapper is built; while true, D() returns the wrapper after
   * super.D() becomes null.
   */
  public boolean hasFallbackContext;

  @Override
  public final Context D() {
    if (super.D() == null && !hasFallbackContext) {
      return null;
    }
    ensureComponentManager();
    return componentManager;
  }

  public final void ensureComponentManager() {
    // Runs once; later calls keep the wrapper around the first super.D() value instead of
    // rebuilding it.
    if (componentManager == null) {
      componentManager = new FragmentContextWrapper(super.D(), this);
      hasFallbackContext = ViewUtils.isFragmentGetContextFixEnabled(super.D());
    }
  }

  public final void injectOnce() {
    if (!injected) {
      // Set before injecting, so injection happens at most once even if provide() or a cast
      // throws.
      injected = true;
      PrivacyFragmentMarker privacyFragmentMarker = (PrivacyFragmentMarker) provide();
      PrivacyFragment fragment = (PrivacyFragment) this;
      // Requires the component from provide() to be an AppComponentImpl, or this cast throws.
      fragment.bus = (FragmentDependency) ((AppComponentImpl) privacyFragmentMarker).appComponent.busProvider.get();
    }
  }

  @Override
  public final void S(Activity activity) {
    // sets the superclass attach flag instead of calling super
    D = true;
    // The retained wrapper ties this fragment to one activity; attaching to a different one fails
    // the check.
    Preconditions.checkState(
        componentManager == null || GeneratedComponentManager.findActivity(componentManager) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentManager();
    injectOnce();
  }

  @Override
  public final void T(Context context) {
    super.T(context);
    ensureComponentManager();
    injectOnce();
  }

  @Override
  public final LayoutInflater Z(Bundle savedInstanceState) {
    LayoutInflater inflater = super.Z(savedInstanceState);
    return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
  }

  @Override
  public final Object provide() {
    if (generatedComponent == null) {
      // At most one manager is created; the lock is only taken while none exists yet.
      synchronized (componentLock) {
        if (generatedComponent == null) {
          generatedComponent = new GeneratedComponentManager(this);
        }
      }
    }
    return generatedComponent.provide();
  }

  @Override
  public final d0_2 j() {
    return AppUtils.createSessionHelper(this, super.j());
  }

  public Hilt_PrivacyFragment() {
    super(PrivacyBindingInflater.INSTANCE);
  }
}
