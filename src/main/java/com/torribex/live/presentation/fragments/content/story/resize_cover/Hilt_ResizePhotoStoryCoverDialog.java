/*
 * Gives the photo resize-cover dialog its injected EventBus and wrapped contexts. On attach,
 * initializeComponentContext() runs before inject(), which reads the component from a
 * FragmentComponentManager created on first use and stores the app component's
 * fragmentDependencyProvider result in the subclass's bus field. getContext() returns the wrapper
 * once it exists, the layout inflater is cloned into a fragment-bound wrapper, and the default
 * view-model factory is passed through DefaultViewModelFactories.
 */
package com.torribex.live.presentation.fragments.content.story.resize_cover;

import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import org.greenrobot.eventbus.EventBus;

import app.di3.AppComponentImpl;
import app.presentation.BaseFlowViewModel;
import app.presentation.ResizePhotoCoverComponent;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

public abstract class Hilt_ResizePhotoStoryCoverDialog<TViewModel extends BaseResizeStoryCoverViewModel> extends BaseResizeStoryCoverDialog<TViewModel> implements GeneratedComponentManager<Object> {
  public FragmentContextWrapper componentContext;

  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Guards inject() so that its work happens once, however many attach callbacks arrive.
   */
  public boolean injected = false;

  public boolean disableGetContextFix;

  @Override
  public final Context getContext() {
    // Before attach this returns null. Because disableGetContextFix is written only together with
    // the wrapper, a true flag means the wrapper is returned even when super.getContext() has gone
    // null.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  public final void initializeComponentContext() {
    if (componentContext == null) {
      // Built once from the first context; later changes to super.getContext() keep this wrapper.
      componentContext = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final void inject() {
    if (!injected) {
      injected = true;
      // The component must be an AppComponentImpl and this instance a ResizePhotoStoryCoverDialog;
      // otherwise a ClassCastException is thrown.
      ResizePhotoCoverComponent component = (ResizePhotoCoverComponent) generatedComponent();
      ((ResizePhotoStoryCoverDialog) this).bus = (EventBus) ((AppComponentImpl) component).appComponent.fragmentDependencyProvider.get();
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // A first attach passes because the wrapper is still null; a repeat passes only if the
    // wrapper's activity is the same instance, otherwise IllegalStateException.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public final void onAttach(Context context) {
    // Both calls are idempotent, so this is harmless when the Activity overload has already run
    // from within super.onAttach(context).
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      // volatile plus the lock give one FragmentComponentManager per fragment, fully built before other threads see it.
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass's default factory is handed to DefaultViewModelFactories.getFragmentFactory
    // together with this fragment.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
