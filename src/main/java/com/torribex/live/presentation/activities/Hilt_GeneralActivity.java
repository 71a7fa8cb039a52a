/*
 * Base activity that lazily builds one Hilt ActivityComponentManager per instance and returns its
 * component. It also places Hilt's view model factory over the default one, so view models come
 * through Hilt.
 */
package com.torribex.live.presentation.activities;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.general.ui.LifecycleCallback;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_GeneralActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public Hilt_GeneralActivity() {
        // Registered in the constructor, so the callback fires once the activity's context first
        // becomes available.
        addOnContextAvailableListener(new LifecycleCallback(this, 0));
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the volatile field lets reads skip the lock after creation, and the
    // inner check stops two racing threads from each building a manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
