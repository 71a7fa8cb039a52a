package com.torribex.live.presentation.dialogs;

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

import chat.dialogs.FragmentTaggedProfilesInflater;
import taggedprofiles.TaggedProfilesEntryPoint;

import binding.ViewBinding;

import app.di3.AppComponentImpl;

import app.story.helpers.AppUtils;
import app.story.helpers.ViewUtils;

import checks.Preconditions;

public abstract class Hilt_TaggedProfilesBottomSheetDialogFragment<TViewModel extends BaseViewModel, TViewBinding extends ViewBinding> extends BaseBottomDialogFragment<TViewModel, TViewBinding> implements ValueProvider {
  public FragmentContextWrapper componentManager;

  public boolean contextReady;

  public volatile GeneratedComponentManager generatedComponent;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public Hilt_TaggedProfilesBottomSheetDialogFragment() {
    super(FragmentTaggedProfilesInflater.INSTANCE, false);
  }

  /**
   * Returns null only when super.D() is null and no wrapper was ever marked ready. Otherwise it
   * creates the wrapper once and returns it.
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
   * Runs at most once per instance. contextReady is set only here, so when it is true,
   * componentManager is non-null.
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
    // Passes when no wrapper exists yet or the wrapper's activity is this same activity. A
    // different activity fails with the message.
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
    // Each call clones the inflater with a fresh wrapper instead of reusing componentManager.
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
   * S and T both call this. The flag is set before provide(), so the dependency is fetched only
   * once.
   */
  public final void inject() {
    if (!injected) {
      injected = true;
      TaggedProfilesEntryPoint entryPoint = (TaggedProfilesEntryPoint) provide();
      TaggedProfilesBottomSheetDialogFragment fragment = (TaggedProfilesBottomSheetDialogFragment) this;
      fragment.dependency = (FragmentDependency) ((AppComponentImpl) entryPoint).appComponent.fragmentDependencyProvider.get();
    }
  }

  @Override
  public final d0_2 j() {
    return AppUtils.createSessionHelper(this,
        super.j());
  }
}
