/*
 * Hilt base for a plain DialogFragment. It wraps the host context, lazily builds one
 * FragmentComponentManager, and on first attach fetches its entry point without injecting any
 * member. The injection code sits inline in both onAttach overloads behind the same injected flag,
 * so only the first attach fetches the component.
 */
package com.torribex.live.presentation.dialogs.media_preview;

import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import mediapreview.MediaPreviewEntryPoint;

public abstract class Hilt_MediaPreviewDialog extends DialogFragment implements GeneratedComponentManager<Object> {
  public FragmentContextWrapper componentManager;

  /**
   * True only when Hilt's getContext fix is disabled, which lets getContext() return the wrapper
   * after detach.
   */
  public boolean contextReady;

  public volatile FragmentComponentManager generatedComponent;

  public final Object componentLock = new Object();

  public boolean injected = false;

  /**
   * Returns null only when super.getContext() is null and contextReady is false. Otherwise it returns the
   * single cached wrapper.
   */
  @Override
  public final Context getContext() {
    if (super.getContext() == null && !contextReady) {
      return null;
    }
    initComponentManager();
    return componentManager;
  }

  public final void initComponentManager() {
    if (componentManager == null) {
      componentManager = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Read once, when the wrapper is created, so the flag never changes afterwards.
      contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    FragmentContextWrapper contextWrapper = componentManager;
    // Passes if no wrapper exists yet or the wrapper's activity is this one; otherwise checkState
    // throws with the message below.
    boolean contextMisuse = contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity;
    String message = "onAttach called multiple times with different Context! Hilt Fragments should not be retained.";
    Preconditions.checkState(contextMisuse, message);
    initComponentManager();
    // The flag is set before generatedComponent(), so a repeated attach skips this block.
    if (!injected) {
      injected = true;
      MediaPreviewEntryPoint entryPoint = (MediaPreviewEntryPoint) generatedComponent();
      // The cast still requires this to be a MediaPreviewDialog; the getClass() call only forces a
      // NullPointerException if the entry point is null.
      MediaPreviewDialog dialog = (MediaPreviewDialog) this;
      // No members to inject
      entryPoint.getClass();
    }
  }

  @Override
  public final void onAttach(Context context) {
    // In androidx, super.onAttach(context) calls onAttach(Activity) when the host has an activity,
    // so this block usually finds injected already true.
    super.onAttach(context);
    initComponentManager();
    if (!injected) {
      injected = true;
      MediaPreviewEntryPoint entryPoint = (MediaPreviewEntryPoint) generatedComponent();
      MediaPreviewDialog dialog = (MediaPreviewDialog) this;
      // No members to inject
      entryPoint.getClass();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through the clone get a new fragment-bound wrapper made from the inflater.
    return layoutInflater
        .cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  @Override
  public final Object generatedComponent() {
    if (generatedComponent == null) {
      synchronized (componentLock) {
        if (generatedComponent == null) {
          generatedComponent = new FragmentComponentManager(this);
        }
      }
    }
    return generatedComponent.generatedComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this,
        super.getDefaultViewModelProviderFactory());
  }
}
