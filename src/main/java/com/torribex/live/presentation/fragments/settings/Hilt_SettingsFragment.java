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

import app.settings3.PrivacyMarker;
import app.settings3.SettingsBindingInflater;

import binding.ViewBinding;

import app.story.helpers.AppUtils;
import app.story.helpers.ViewUtils;

import checks.Preconditions;

public abstract class Hilt_SettingsFragment<TViewModel extends BaseViewModel, TViewBinding extends ViewBinding>
    extends BaseFragment<TViewModel, TViewBinding> implements ValueProvider {
  /**
   * Written once under componentLock and read outside it; volatile lets other threads see the
   * complete manager.
   */
  public volatile GeneratedComponentManager generatedComponent;

  public FragmentContextWrapper componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  /**
   * Fixed by the first super.D() seen; if true, D() still returns the wrapper after super.D() goes
   * null.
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
    // Built only on the first call, so both fields reflect the context super.D() returned then.
    if (componentManager == null) {
      componentManager = new FragmentContextWrapper(super.D(), this);
      hasFallbackContext = ViewUtils.isFragmentGetContextFixEnabled(super.D());
    }
  }

  public final void injectOnce() {
    if (!injected) {
      // Flag goes up before provide(), so a failed lookup or cast is not attempted again.
      injected = true;
      PrivacyMarker privacyMarker = (PrivacyMarker) provide();
      SettingsFragment fragment = (SettingsFragment) this;
      fragment.bus = (FragmentDependency) ((AppComponentImpl) privacyMarker).appComponent.busProvider.get();
    }
  }

  @Override
  public final void S(Activity activity) {
    // sets the superclass attach flag instead of calling super
    D = true;
    // The existing wrapper is reused, so a repeat attach must come from the same activity or fail.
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
    // Each call wraps the inflater anew so views inflate against this fragment's context.
    return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
  }

  @Override
  public final Object provide() {
    if (generatedComponent == null) {
      // Double-checked: no lock once the component exists, and the inner check prevents two
      // managers.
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

  public Hilt_SettingsFragment() {
    super(SettingsBindingInflater.INSTANCE);
  }
}
