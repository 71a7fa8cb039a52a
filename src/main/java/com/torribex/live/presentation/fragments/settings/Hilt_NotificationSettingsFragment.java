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

import app.settings3.AccountMarker;
import app.settings3.NotificationSettingsFragmentInflater;

import binding.ViewBinding;

import app.story.helpers.AppUtils;
import app.story.helpers.ViewUtils;

import checks.Preconditions;

public abstract class Hilt_NotificationSettingsFragment<TViewModel extends BaseViewModel, TViewBinding extends ViewBinding>
    extends BaseFragment<TViewModel, TViewBinding> implements ValueProvider {
  /**
   * Written once under componentLock and read outside it in provide(); volatile lets other threads
   * see the finished manager.
   */
  public volatile GeneratedComponentManager generatedComponent;

  public FragmentContextWrapper componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  /**
   * Read only from the first super.D(); while true, D() keeps returning the wrapper after
   * super.D() turns null.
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
    // Built once and never replaced, so both the wrapper and the flag reflect the first super.D()
    // value.
    if (componentManager == null) {
      componentManager = new FragmentContextWrapper(super.D(), this);
      hasFallbackContext = ViewUtils.isFragmentGetContextFixEnabled(super.D());
    }
  }

  public final void injectOnce() {
    if (!injected) {
      // Set before the lookup, so injection runs at most once, even if provide() or a cast throws.
      injected = true;
      AccountMarker accountMarker = (AccountMarker) provide();
      NotificationSettingsFragment fragment = (NotificationSettingsFragment) this;
      fragment.bus = (FragmentDependency) ((AppComponentImpl) accountMarker).appComponent.busProvider.get();
    }
  }

  @Override
  public final void S(Activity activity) {
    // sets the superclass attach flag instead of calling super
    D = true;
    // The wrapper outlives reattachment, so any later attach must come from the same activity.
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
      // The lock is taken only while no component exists; the inner check stops two threads both
      // creating one.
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

  public Hilt_NotificationSettingsFragment() {
    super(NotificationSettingsFragmentInflater.INSTANCE);
  }
}
