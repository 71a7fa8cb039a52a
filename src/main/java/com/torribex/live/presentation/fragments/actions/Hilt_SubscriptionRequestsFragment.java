package com.torribex.live.presentation.fragments.actions;

import dependency.FragmentDependency;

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

import binding.ViewBinding;

import actions.SubscriptionRequestsEntryPoint;
import actions.SubscriptionRequestsInflater;

import app.story.helpers.AppUtils;
import app.story.helpers.ViewUtils;

import checks.Preconditions;

public abstract class Hilt_SubscriptionRequestsFragment<TViewModel extends BaseViewModel, TViewBinding extends ViewBinding> extends BaseFragment<TViewModel, TViewBinding> implements ValueProvider {
  public FragmentContextWrapper componentManager;

  public boolean contextReady;

  public volatile GeneratedComponentManager generatedComponent;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public Hilt_SubscriptionRequestsFragment() {
    super(SubscriptionRequestsInflater.INSTANCE);
  }

  /**
   * Returns null only if super.D() is null and contextReady is false. Otherwise it returns the
   * single wrapper, creating it if needed.
   */
  @Override
  public final Context D() {
    if (super.D() == null && !contextReady) {
      return null;
    }
    initComponentManager();
    return componentManager;
  }

  /**
   * Has an effect only on the first call. contextReady is set after componentManager, so true
   * means the wrapper exists.
   */
  public final void initComponentManager() {
    if (componentManager == null) {
      componentManager = new FragmentContextWrapper(super.D(), this);
      contextReady = ViewUtils.getFragmentGetContextFix(super.D());
    }
  }

  @Override
  public final void S(Activity activity) {
    D = true;
    FragmentContextWrapper contextWrapper = componentManager;
    // True when there is no wrapper yet or it resolves to this activity. A different activity
    // makes the check fail.
    boolean contextMisuse = contextWrapper == null || GeneratedComponentManager.findActivity(contextWrapper) == activity;
    String message = "onAttach called multiple times with different Context! Hilt Fragments should not be retained.";
    Preconditions.checkState(contextMisuse, message);
    initComponentManager();
    inject();
  }

  @Override
  public final void T(Context context) {
    super.T(context);
    initComponentManager();
    inject();
  }

  @Override
  public final LayoutInflater Z(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.Z(savedInstanceState);
    // Each clone gets a fresh wrapper. The cached componentManager is not involved here.
    return layoutInflater
        .cloneInContext(new FragmentContextWrapper(layoutInflater, this));
  }

  @Override
  public final Object provide() {
    if (generatedComponent == null) {
      synchronized (componentLock) {
        if (generatedComponent == null) {
          generatedComponent = new GeneratedComponentManager(this);
        }
      }
    }
    return generatedComponent.provide();
  }

  /**
   * S and T both reach this. The flag is set before provide(), so bus is assigned exactly once.
   */
  public final void inject() {
    if (!injected) {
      injected = true;
      SubscriptionRequestsEntryPoint entryPoint = (SubscriptionRequestsEntryPoint) provide();
      SubscriptionRequestsFragment fragment = (SubscriptionRequestsFragment) this;
      fragment.bus = (FragmentDependency) ((AppComponentImpl) entryPoint).appComponent.fragmentDependencyProvider.get();
    }
  }

  @Override
  public final d0_2 j() {
    return AppUtils.createSessionHelper(this,
        super.j());
  }
}
