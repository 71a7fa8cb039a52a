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

import actions.ActionsBindingInflater;
import actions.ActionsEntryPoint;

import binding.ViewBinding;

import app.story.helpers.AppUtils;
import app.story.helpers.ViewUtils;

import checks.Preconditions;

public abstract class Hilt_ActionsFragment<TViewModel extends BaseViewModel, TViewBinding extends ViewBinding> extends BaseFragment<TViewModel, TViewBinding> implements ValueProvider {
  public FragmentContextWrapper componentManager;

  public boolean contextReady;

  public volatile GeneratedComponentManager generatedComponent;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public Hilt_ActionsFragment() {
    super(ActionsBindingInflater.INSTANCE);
  }

  /**
   * Returns null only while super.D() is null and contextReady is false. Otherwise it returns the
   * lazily created wrapper.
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
   * Runs once per instance. contextReady is set only here, so true implies a non-null
   * componentManager.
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
    // True when no wrapper exists or the wrapper's activity matches. A mismatched activity fails
    // with the message.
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
    // Wraps each cloned inflater in its own new wrapper, separate from componentManager.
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
   * Reached from both S and T. The flag is set before provide(), so bus is filled only on the
   * first call.
   */
  public final void inject() {
    if (!injected) {
      injected = true;
      ActionsEntryPoint entryPoint = (ActionsEntryPoint) provide();
      ActionsFragment fragment = (ActionsFragment) this;
      fragment.bus = (FragmentDependency) ((AppComponentImpl) entryPoint).appComponent.fragmentDependencyProvider.get();
    }
  }

  @Override
  public final d0_2 j() {
    return AppUtils.createSessionHelper(this,
        super.j());
  }
}
