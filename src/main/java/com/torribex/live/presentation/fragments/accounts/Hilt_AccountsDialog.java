package com.torribex.live.presentation.fragments.accounts;

import dependency.FragmentDependency;

import app.stories2.BaseViewModel;

import managers.GeneratedComponentManager;
import managers.FragmentContextWrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.d0_2;

import app.provider.ValueProvider;

import com.torribex.live.presentation.fragments.base.BaseBottomDialogFragment;

import accounts.AccountsEntryPoint;
import accounts.ui.DialogAccountsBindingInflater;

import binding.ViewBinding;

import app.di3.AppComponentImpl;

import app.story.helpers.AppUtils;
import app.story.helpers.ViewUtils;

import checks.Preconditions;

public abstract class Hilt_AccountsDialog<TViewModel extends BaseViewModel, TViewBinding extends ViewBinding> extends BaseBottomDialogFragment<TViewModel, TViewBinding> implements ValueProvider {
  public FragmentContextWrapper componentManager;

  public boolean contextReady;

  public volatile GeneratedComponentManager generatedComponent;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public Hilt_AccountsDialog() {
    super(DialogAccountsBindingInflater.INSTANCE, false);
  }

  /**
   * Returns null only if super.D() is null and no wrapper was ever marked ready. Otherwise it
   * returns the one wrapper.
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
   * Creates the wrapper once. contextReady is written only here, so true means componentManager is
   * set.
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
    // Holds when there is no wrapper yet or the wrapper maps back to this activity. A different
    // activity fails the check.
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
    // A new wrapper is made for each inflater clone. componentManager is not reused here.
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
   * Called from both S and T. Setting the flag first means dependency is assigned only once.
   */
  public final void inject() {
    if (!injected) {
      injected = true;
      AccountsEntryPoint entryPoint = (AccountsEntryPoint) provide();
      AccountsDialog fragment = (AccountsDialog) this;
      fragment.dependency = (FragmentDependency) ((AppComponentImpl) entryPoint).appComponent.fragmentDependencyProvider.get();
    }
  }

  @Override
  public final d0_2 j() {
    return AppUtils.createSessionHelper(this,
        super.j());
  }
}
