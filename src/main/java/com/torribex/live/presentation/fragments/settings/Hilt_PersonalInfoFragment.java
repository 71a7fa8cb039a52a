/*
 * Hooks PersonalInfoFragment's base class into a fragment-scoped component. onAttach sets up a
 * context wrapper around the host and then, once per instance, requests the component from a
 * lazily built FragmentComponentManager and copies an EventBus from it into the fragment.
 * getContext() hands out the wrapper, onGetLayoutInflater wraps the inflater too, and view models
 * get their factory through DefaultViewModelFactories.
 */
package com.torribex.live.presentation.fragments.settings;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import org.greenrobot.eventbus.EventBus;

import app.stories2.BaseViewModel;

import app.di3.AppComponentImpl;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.torribex.live.presentation.fragments.base.BaseFragment;

import app.settings3.PersonalInfoBindingInflater;
import ui.PersonalInfoMarker;

public abstract class Hilt_PersonalInfoFragment<TViewModel extends BaseViewModel, TViewBinding extends ViewBinding>
    extends BaseFragment<TViewModel, TViewBinding> implements GeneratedComponentManager<Object> {
  /**
   * Published inside componentLock; volatile ensures an unlocked read in generatedComponent() sees
   * the finished manager.
   */
  public volatile FragmentComponentManager generatedComponent;

  public FragmentContextWrapper componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  /**
   * Taken from the first super.getContext(); if true, getContext() keeps returning the wrapper
   * after super.getContext() becomes null.
   */
  public boolean hasFallbackContext;

  @Override
  public final Context getContext() {
    if (super.getContext() == null && !hasFallbackContext) {
      return null;
    }
    ensureComponentManager();
    return componentManager;
  }

  public final void ensureComponentManager() {
    // Never rebuilt, so the wrapper and hasFallbackContext both come from the first super.getContext()
    // value.
    if (componentManager == null) {
      componentManager = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasFallbackContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final void injectOnce() {
    if (!injected) {
      // Set before the component lookup, so a throw from generatedComponent() or a cast does not
      // cause injection to be retried.
      injected = true;
      PersonalInfoMarker personalInfoMarker = (PersonalInfoMarker) generatedComponent();
      PersonalInfoFragment fragment = (PersonalInfoFragment) this;
      // Requires the component to be an AppComponentImpl; any other type makes this cast throw
      // ClassCastException.
      fragment.bus = (EventBus) ((AppComponentImpl) personalInfoMarker).appComponent.busProvider.get();
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    // sets the superclass attach flag instead of calling super
    super.onAttach(activity);
    // Example: attached to activity A, then attached again to A, passes; attaching to activity B
    // afterwards throws, since the kept wrapper still points at A.
    Preconditions.checkState(
        componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentManager();
    injectOnce();
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentManager();
    injectOnce();
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this clone get a context wrapper bound to this fragment instead of
    // the unwrapped one.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    if (generatedComponent == null) {
      synchronized (componentLock) {
        if (generatedComponent == null) {
          // Double-checked creation: only the thread that still finds null inside the lock builds
          // the manager.
          generatedComponent = new FragmentComponentManager(this);
        }
      }
    }
    return generatedComponent.generatedComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public Hilt_PersonalInfoFragment() {
    // The personal-info binding inflater singleton goes to BaseFragment as a raw Function3.
    super((kotlin.jvm.functions.Function3) PersonalInfoBindingInflater.INSTANCE);
  }
}
