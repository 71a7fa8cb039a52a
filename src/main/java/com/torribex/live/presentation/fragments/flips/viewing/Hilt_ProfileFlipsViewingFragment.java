/*
 * Base class for ProfileFlipsViewingFragment, built on BaseFlipsViewingFragment, that connects it
 * to Hilt. The first attach wraps the host context once in a FragmentContextWrapper, which
 * getContext returns from then on, and fills three subclass fields from AppComponentImpl: the
 * session EventBus, the media cache from createMediaCache and the events handler from
 * buildBindings. Inflaters are cloned onto fresh wrappers and the default ViewModel factory is
 * Hilt's, layered over the base one.
 */
package com.torribex.live.presentation.fragments.flips.viewing;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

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

import flipsviewing.ProfileFlipsComponent;

public abstract class Hilt_ProfileFlipsViewingFragment<VM extends FlipsViewingViewModel> extends com.torribex.live.presentation.fragments.flips.viewing.base.BaseFlipsViewingFragment<VM> implements GeneratedComponentManager<Object> {

  /**
   * Kept once created; a re-attach to another activity fails the onAttach check instead of
   * replacing it.
   */
  public FragmentContextWrapper componentManager;

  public final Object componentLock = new Object();

  /**
   * Copied from FragmentGetContextFix when the wrapper is built; true keeps getContext returning
   * the wrapper after the base context is gone.
   */
  public boolean componentInjected;

  /**
   * Volatile so the unlocked check in generatedComponent sees either null or a fully built
   * manager.
   */
  public volatile FragmentComponentManager generatedComponent;

  /**
   * Set before the casts, so a partial injection is not repeated on a later attach.
   */
  public boolean injectionDone = false;

  public Hilt_ProfileFlipsViewingFragment() {
  }

  @Override
  public final Context getContext() {
    // Null comes back only before the first attach, or after detach while the flag is false.
    if (super.getContext() == null && !componentInjected) {
      return null;
    }
    ensureComponentManager();
    return componentManager;
  }

  public final void ensureComponentManager() {
    if (componentManager == null) {
      // super.getContext() is non-null here, because the first call always comes after
      // super.onAttach.
      componentManager = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      componentInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final void injectFragment() {
    // Dependencies are injected only on the first attach.
    if (!injectionDone) {
      injectionDone = true;
      // The component must be an AppComponentImpl and this a ProfileFlipsViewingFragment; the
      // three fields are set in order, so a throw in createMediaCache or buildBindings leaves bus
      // set and the rest unset.
      ProfileFlipsComponent profileComp = (ProfileFlipsComponent) generatedComponent();
      ((ProfileFlipsViewingFragment) this).bus = (org.greenrobot.eventbus.EventBus) ((AppComponentImpl) profileComp).appComponent.sessionEventBusProvider.get();
      ((ProfileFlipsViewingFragment) this).cacheDataSourceFactory = ((AppComponentImpl) profileComp).appComponent.createMediaCache();
      ((ProfileFlipsViewingFragment) this).eventsHandler = ((AppComponentImpl) profileComp).buildBindings();
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    FragmentContextWrapper c = componentManager;
    // Passes on the first attach. After that it passes only when FragmentComponentManager.findActivity of the existing manager is
    // this activity.
    Preconditions.checkState(c == null || FragmentComponentManager.findActivity(c) == activity, "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    ensureComponentManager();
    injectFragment();
  }

  @Override
  public final void onAttach(@NonNull Context context) {
    super.onAttach(context);
    ensureComponentManager();
    // Both overloads run the same steps; the null check and injectionDone make a second run in one
    // attach a no-op.
    injectFragment();
  }

  @NonNull
  @Override
  public final LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflate through a new FragmentContextWrapper built from the inflater and this fragment.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    // Created once, guarded by double-checked locking.
    if (generatedComponent == null) {
      synchronized (componentLock) {
        if (generatedComponent == null) {
          generatedComponent = new FragmentComponentManager(this);
        }
      }
    }
    return generatedComponent.generatedComponent();
  }

  @NonNull
  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The base factory is handed in as the delegate for ViewModels Hilt does not supply.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
