/*
 * Adds injection to the video resize-cover dialog. Attach callbacks build the fragment context
 * wrapper once and then inject the EventBus obtained through the app component's
 * fragmentDependencyProvider into the subclass's bus field. The component comes from a
 * FragmentComponentManager that is created lazily under a lock. getContext(), the layout inflater
 * and the default view-model factory are each routed through Hilt's wrappers, so code asking this
 * dialog for a context gets the wrapped one once the dialog is attached.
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
import app.presentation.ResizeVideoCoverComponent;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

public abstract class Hilt_ResizeVideoStoryCoverDialog<TViewModel extends BaseResizeStoryCoverViewModel> extends BaseResizeStoryCoverDialog<TViewModel> implements GeneratedComponentManager<Object> {
  /**
   * Created once on the first initialization and reused for the rest of the instance's life.
   */
  public FragmentContextWrapper componentContext;

  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Becomes true just before the component lookup; once true, inject() does nothing.
   */
  public boolean injected = false;

  public boolean disableGetContextFix;

  @Override
  public final Context getContext() {
    // Null is returned only while no context exists and the flag is false; every other path ends
    // with the wrapper.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  public final void initializeComponentContext() {
    if (componentContext == null) {
      // The wrapper and the flag are set together from the same super.getContext() value.
      componentContext = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final void inject() {
    if (!injected) {
      injected = true;
      // Throws ClassCastException unless the component is an AppComponentImpl and this is a
      // ResizeVideoStoryCoverDialog.
      ResizeVideoCoverComponent component = (ResizeVideoCoverComponent) generatedComponent();
      ((ResizeVideoStoryCoverDialog) this).bus = (EventBus) ((AppComponentImpl) component).appComponent.fragmentDependencyProvider.get();
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Rejects a second attach to a different activity with IllegalStateException; attaching again
    // to the same activity is allowed.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public final void onAttach(Context context) {
    // Runs after the superclass attach, so the wrapper is built from a context that is already
    // set.
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone wraps the inflater in a context tied to this fragment, leaving the original
    // inflater unchanged.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    // componentManager.generatedComponent() is called on every access; only the FragmentComponentManager is cached.
    return componentManager.generatedComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
