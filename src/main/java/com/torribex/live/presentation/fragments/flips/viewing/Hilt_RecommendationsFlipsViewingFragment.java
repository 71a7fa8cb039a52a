/*
 * Base class for RecommendationsFlipsViewingFragment with the same Hilt attach flow as the other
 * viewing fragments, except that getContext, onAttach, injectFragment and onGetLayoutInflater are
 * overridable and marked CallSuper. The first attach wraps the host context once in a
 * FragmentContextWrapper and fills the subclass's bus, cacheDataSourceFactory and eventsHandler
 * from AppComponentImpl. generatedComponent and the ViewModel factory stay final.
 */
package com.torribex.live.presentation.fragments.flips.viewing;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import flipsviewing.RecommendationsFlipsComponent;

import app.flips.actions.FlipsViewingViewModel;

import app.di3.AppComponentImpl;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.torribex.live.presentation.fragments.flips.viewing.base.BaseFlipsViewingFragment;

public abstract class Hilt_RecommendationsFlipsViewingFragment<VM extends FlipsViewingViewModel> extends BaseFlipsViewingFragment<VM> implements GeneratedComponentManager<Object> {

  /**
   * Created once and never replaced; getContext returns it from the first attach onward.
   */
  public FragmentContextWrapper componentManager;

  public final Object componentLock = new Object();

  /**
   * Taken from FragmentGetContextFix when the wrapper is built; true keeps getContext returning
   * the wrapper after the base context is cleared.
   */
  public boolean componentInjected;

  /**
   * Volatile so the double-checked creation in generatedComponent is sound.
   */
  public volatile FragmentComponentManager generatedComponent;

  /**
   * Set before the casts, so an injection that throws is never retried.
   */
  public boolean injectionDone = false;

  public Hilt_RecommendationsFlipsViewingFragment() {
  }

  @Override
  @CallSuper
  public Context getContext() {
    // An override that skips super would hand out the raw context instead of the wrapper, which is
    // why CallSuper is required.
    if (super.getContext() == null && !componentInjected) {
      return null;
    }
    ensureComponentManager();
    return componentManager;
  }

  public final void ensureComponentManager() {
    if (componentManager == null) {
      // Needs a non-null base context, which holds because the first call follows super.onAttach.
      componentManager = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      componentInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Not final, so a subclass may extend it; the casts require this to be a
   * RecommendationsFlipsViewingFragment and the component an AppComponentImpl.
   */
  public void injectFragment() {
    // Dependencies are injected only on the first attach.
    if (!injectionDone) {
      injectionDone = true;
      RecommendationsFlipsComponent recommendComp = (RecommendationsFlipsComponent) generatedComponent();
      ((RecommendationsFlipsViewingFragment) this).bus = (org.greenrobot.eventbus.EventBus) ((AppComponentImpl) recommendComp).appComponent.sessionEventBusProvider.get();
      ((RecommendationsFlipsViewingFragment) this).cacheDataSourceFactory = ((AppComponentImpl) recommendComp).appComponent.createMediaCache();
      ((RecommendationsFlipsViewingFragment) this).eventsHandler = ((AppComponentImpl) recommendComp).buildBindings();
    }
  }

  @Override
  @CallSuper
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    FragmentContextWrapper c = componentManager;
    // The first attach passes because no manager exists yet. After that, FragmentComponentManager.findActivity of it must be this
    // activity.
    Preconditions.checkState(c == null || FragmentComponentManager.findActivity(c) == activity, "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    ensureComponentManager();
    injectFragment();
  }

  @Override
  @CallSuper
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    ensureComponentManager();
    // Repeats the Activity overload's steps; the guards make a second run within one attach a
    // no-op.
    injectFragment();
  }

  /**
   * An override must call super, or inflated views miss the FragmentContextWrapper wrapper.
   */
  @NonNull
  @Override
  @CallSuper
  public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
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
    // The base factory is the delegate for ViewModels not created through Hilt.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
