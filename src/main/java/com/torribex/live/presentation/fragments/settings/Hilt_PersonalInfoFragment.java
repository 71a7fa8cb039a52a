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

import app.settings3.PersonalInfoBindingInflater;
import ui.PersonalInfoMarker;

import binding.ViewBinding;

import app.story.helpers.AppUtils;
import app.story.helpers.ViewUtils;

import checks.Preconditions;

public abstract class Hilt_PersonalInfoFragment<TViewModel extends BaseViewModel, TViewBinding extends ViewBinding>
    extends BaseFragment<TViewModel, TViewBinding> implements ValueProvider {
  /**
   * Set once inside componentLock and read outside it; volatile publishes the manager safely to
   * other threads.
   */
  public volatile GeneratedComponentManager generatedComponent;

  public FragmentContextWrapper componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public boolean hasFallbackContext;

  @Override
  public final Context D() {
    // Null only when the superclass has no context and the fallback flag is off; otherwise always
    // the same wrapper.
    if (super.D() == null && !hasFallbackContext) {
      return null;
    }
    ensureComponentManager();
    return componentManager;
  }

  public final void ensureComponentManager() {
    // Never rebuilt, so the wrapper and hasFallbackContext both come from the first super.D()
    // value.
    if (componentManager == null) {
      componentManager = new FragmentContextWrapper(super.D(), this);
      hasFallbackContext = ViewUtils.isFragmentGetContextFixEnabled(super.D());
    }
  }

  public final void injectOnce() {
    if (!injected) {
      // Marked before the lookup; both attach paths call this, and only the first call injects.
      injected = true;
      PersonalInfoMarker personalInfoMarker = (PersonalInfoMarker) provide();
      PersonalInfoFragment fragment = (PersonalInfoFragment) this;
      fragment.bus = (FragmentDependency) ((AppComponentImpl) personalInfoMarker).appComponent.busProvider.get();
    }
  }

  @Override
  public final void S(Activity activity) {
    // sets the superclass attach flag instead of calling super
    D = true;
    // Because the wrapper is kept, reattaching to another activity must fail here rather than
    // reuse a stale context.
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
    // A fresh wrapper per call, so inflated views get this fragment's context rather than the
    // plain inflater's.
    return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
  }

  @Override
  public final Object provide() {
    if (generatedComponent == null) {
      // Outer check skips locking after creation; inner check keeps two threads from each making a
      // manager.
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

  public Hilt_PersonalInfoFragment() {
    super(PersonalInfoBindingInflater.INSTANCE);
  }
}
