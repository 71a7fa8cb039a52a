package com.torribex.live.presentation.fragments.flips.viewing;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import flipsviewing.SingleFlipsComponent;

import app.flips.actions.FlipsViewingViewModel;

import app.di3.AppComponentImpl;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.torribex.live.presentation.fragments.flips.viewing.base.BaseFlipsViewingFragment;

/**
 * Only SingleFlipsViewingFragment may extend this class, because injectFragment casts this to it.
 */
public abstract class Hilt_SingleFlipsViewingFragment<VM extends FlipsViewingViewModel> extends BaseFlipsViewingFragment<VM> implements GeneratedComponentManager<Object> {

  public FragmentContextWrapper componentManager;

  public final Object componentLock = new Object();

  public boolean componentInjected;

  public volatile FragmentComponentManager generatedComponent;

  public boolean injectionDone = false;

  public Hilt_SingleFlipsViewingFragment() {
  }

  @Override
  public final Context getContext() {
    if (super.getContext() == null && !componentInjected) {
      // Null only when there is no base context and componentInjected is false.
      return null;
    }
    ensureComponentManager();
    return componentManager;
  }

  public final void ensureComponentManager() {
    if (componentManager == null) {
      componentManager = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // This is read from the base context once, when the manager is first built.
      componentInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final void injectFragment() {
    // Dependencies are injected only on the first attach.
    if (!injectionDone) {
      // The flag is set before the lookups, so a failing lookup is not repeated.
      injectionDone = true;
      // generatedComponent() must return an object that is both SingleFlipsComponent and AppComponentImpl. All
      // three fields come from it.
      SingleFlipsComponent singleComp = (SingleFlipsComponent) generatedComponent();
      ((SingleFlipsViewingFragment) this).bus = ((AppComponentImpl) singleComp).appComponent.sessionEventBusProvider.get();
      ((SingleFlipsViewingFragment) this).cacheDataSourceFactory = ((AppComponentImpl) singleComp).appComponent.createMediaCache();
      ((SingleFlipsViewingFragment) this).eventsHandler = ((AppComponentImpl) singleComp).buildBindings();
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    // The base attach runs first so that ensureComponentManager sees the new context.
    super.onAttach(activity);
    FragmentContextWrapper c = componentManager;
    // The manager is never replaced, so a later attach must pass an activity equal to FragmentComponentManager.findActivity of it.
    Preconditions.checkState(c == null || FragmentComponentManager.findActivity(c) == activity, "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    ensureComponentManager();
    injectFragment();
  }

  @Override
  public final void onAttach(@NonNull Context context) {
    super.onAttach(context);
    ensureComponentManager();
    // Safe if both overloads run: the manager and the injection are each created only once.
    injectFragment();
  }

  @NonNull
  @Override
  public final LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // A new FragmentContextWrapper is built on every call from the inflater and this fragment.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    // Created once, guarded by double-checked locking.
    if (generatedComponent == null) {
      synchronized (componentLock) {
        if (generatedComponent == null) {
          // The component is never reset, so it lives as long as this fragment instance.
          generatedComponent = new FragmentComponentManager(this);
        }
      }
    }
    return generatedComponent.generatedComponent();
  }

  @NonNull
  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
