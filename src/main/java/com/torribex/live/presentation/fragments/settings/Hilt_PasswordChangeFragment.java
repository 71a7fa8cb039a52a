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

import app.settings3.PasswordChangeBindingInflater;
import app.settings3.ProfileMarker;

import binding.ViewBinding;

import app.story.helpers.AppUtils;
import app.story.helpers.ViewUtils;

import checks.Preconditions;

public abstract class Hilt_PasswordChangeFragment<TViewModel extends BaseViewModel, TViewBinding extends ViewBinding>
    extends BaseFragment<TViewModel, TViewBinding> implements ValueProvider {
  /**
   * Assigned once under componentLock but read without it; volatile makes the constructed manager
   * visible across threads.
   */
  public volatile GeneratedComponentManager generatedComponent;

  public FragmentContextWrapper componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  /**
   * Fixed when the wrapper is first built; if true, D() returns the wrapper even once super.D() is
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
    // Created on the first call only, so it keeps wrapping the context super.D() gave at that
    // moment.
    if (componentManager == null) {
      componentManager = new FragmentContextWrapper(super.D(), this);
      hasFallbackContext = ViewUtils.isFragmentGetContextFixEnabled(super.D());
    }
  }

  public final void injectOnce() {
    if (!injected) {
      // Flipped before provide() is called, so a throw partway through is never retried.
      injected = true;
      ProfileMarker profileMarker = (ProfileMarker) provide();
      PasswordChangeFragment fragment = (PasswordChangeFragment) this;
      // Assumes provide() yields an AppComponentImpl; any other component type fails this cast.
      fragment.bus = (FragmentDependency) ((AppComponentImpl) profileMarker).appComponent.busProvider.get();
    }
  }

  @Override
  public final void S(Activity activity) {
    // sets the superclass attach flag instead of calling super
    D = true;
    // A second attach with a different activity fails this check, because the existing wrapper is
    // reused.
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
      // Double-checked creation: at most one manager exists, and once it does the lock is skipped.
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

  public Hilt_PasswordChangeFragment() {
    super(PasswordChangeBindingInflater.INSTANCE);
  }
}
