package com.torribex.live.presentation.dialogs.media_preview;

import managers.GeneratedComponentManager;
import managers.FragmentContextWrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.d0_2;

import app.provider.ValueProvider;

import mediapreview.MediaPreviewEntryPoint;

import app.story.helpers.AppUtils;
import app.story.helpers.ViewUtils;

import checks.Preconditions;

public abstract class Hilt_MediaPreviewDialog extends DialogFragment implements ValueProvider {
  public FragmentContextWrapper componentManager;

  public boolean contextReady;

  public volatile GeneratedComponentManager generatedComponent;

  public final Object componentLock = new Object();

  public boolean injected = false;

  /**
   * Returns null only when super.D() is null and contextReady is false. Otherwise it returns the
   * single cached wrapper.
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
   * contextReady is assigned only after componentManager, so a true value implies the wrapper
   * exists.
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
    // True when nothing is wrapped yet or the wrapped activity is the one passed in. Anything else
    // fails the check below.
    boolean contextMisuse = contextWrapper == null || GeneratedComponentManager.findActivity(contextWrapper) == activity;
    String message = "onAttach called multiple times with different Context! Hilt Fragments should not be retained.";
    Preconditions.checkState(contextMisuse, message);
    initComponentManager();
    // Whichever attach path runs first does the work. The flag stops the other from repeating it.
    if (!injected) {
      injected = true;
      // The component is still built although nothing is assigned. The cast fails if it is not a
      // MediaPreviewEntryPoint.
      MediaPreviewEntryPoint entryPoint = (MediaPreviewEntryPoint) provide();
      MediaPreviewDialog dialog = (MediaPreviewDialog) this;
      // No members to inject
      entryPoint.getClass();
    }
  }

  @Override
  public final void T(Context context) {
    super.T(context);
    initComponentManager();
    if (!injected) {
      injected = true;
      MediaPreviewEntryPoint entryPoint = (MediaPreviewEntryPoint) provide();
      MediaPreviewDialog dialog = (MediaPreviewDialog) this;
      // No members to inject
      entryPoint.getClass();
    }
  }

  @Override
  public final LayoutInflater Z(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.Z(savedInstanceState);
    // Every call creates a new wrapper around the inflater. The cached componentManager is not
    // used here.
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

  @Override
  public final d0_2 j() {
    return AppUtils.createSessionHelper(this,
        super.j());
  }
}
