/*
 * Wires injection into a resize-cover dialog. Each onAttach overload first builds a wrapped
 * context once, then calls inject(), which asks a lazily made FragmentComponentManager for its
 * component and copies an EventBus from the app component's fragmentDependencyProvider into the
 * subclass's bus field. getContext() and onGetLayoutInflater() hand out wrapped contexts, and the
 * view-model factory is routed through DefaultViewModelFactories. The fields componentContext,
 * disableGetContextFix and injected carry this state between the callbacks.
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
import app.presentation.EditResizeCoverComponent;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

public abstract class Hilt_EditResizeStoryCoverDialog<TViewModel extends BaseResizeStoryCoverViewModel> extends BaseResizeStoryCoverDialog<TViewModel> implements GeneratedComponentManager<Object> {
  /**
   * Null until the first initializeComponentContext() call; from then on it is the context that
   * getContext() returns.
   */
  public FragmentContextWrapper componentContext;

  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Set before the component is read, so the body of inject() runs at most once per instance, even
   * if the lookup throws.
   */
  public boolean injected = false;

  public boolean disableGetContextFix;

  @Override
  public final Context getContext() {
    // The flag is set only alongside componentContext, so when it is true the wrapper is returned
    // even after super.getContext() is null.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  public final void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final void inject() {
    if (!injected) {
      injected = true;
      // Both casts are checked at run time: a component that is not an AppComponentImpl, or an
      // instance that is not an EditResizeStoryCoverDialog, throws ClassCastException.
      EditResizeCoverComponent component = (EditResizeCoverComponent) generatedComponent();
      ((EditResizeStoryCoverDialog) this).bus = (EventBus) ((AppComponentImpl) component).appComponent.fragmentDependencyProvider.get();
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Throws IllegalStateException when a later attach brings an activity other than the one the
    // existing wrapper was built on.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public final void onAttach(Context context) {
    // The androidx Fragment's onAttach(Context) calls onAttach(Activity) when a host activity
    // exists, so both overloads can run; the null check and the injected flag turn the repeat into
    // a no-op.
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through the clone get a context wrapper tied to this fragment instead of the
    // bare inflater context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked lock: volatile lets other threads see a fully built FragmentComponentManager, and only one is ever
    // made.
    if (componentManager == null) {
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
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
