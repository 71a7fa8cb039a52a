/*
 * Base class for FlipsPublishPreviewFragment, a dialog built on BaseDialogFragment, that wires it
 * into Hilt. The first attach wraps the host context once in a FragmentContextWrapper, which
 * getContext returns from then on, and injects the subclass's bus with the session EventBus from
 * AppComponentImpl. ViewModel creation goes through DefaultViewModelFactories over the base
 * factory, and the constructor gives the base class FlipsPublishPreviewBindingInflater.INSTANCE as
 * its binding function.
 */
package com.torribex.live.presentation.fragments.flips.preview;

import androidx.viewbinding.ViewBinding;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import app.stories2.BaseViewModel;

import app.di3.AppComponentImpl;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.torribex.live.presentation.fragments.base.BaseDialogFragment;

import app.flips3.FlipsPublishPreviewBindingInflater;
import flipspreview.FlipsPreviewComponent;

public abstract class Hilt_FlipsPublishPreviewFragment<TViewModel extends BaseViewModel, TViewBinding extends ViewBinding> extends BaseDialogFragment<TViewModel, TViewBinding>  implements GeneratedComponentManager<Object> {

  /**
   * Created once by ensureComponentManager; later attaches reuse it, which the onAttach check
   * relies on.
   */
  public FragmentContextWrapper componentManager;

  public final Object componentLock = new Object();

  /**
   * Copied from FragmentGetContextFix when the wrapper is built; true keeps getContext returning
   * the wrapper after the base context is gone.
   */
  public boolean componentInjected;

  /**
   * Volatile so the unlocked null check in generatedComponent never sees a half-built manager.
   */
  public volatile FragmentComponentManager generatedComponent;

  /**
   * Set before the casts, so an exception there leaves injection marked as done.
   */
  public boolean injectionDone = false;

  public Hilt_FlipsPublishPreviewFragment() {
    super((kotlin.jvm.functions.Function3) FlipsPublishPreviewBindingInflater.INSTANCE);
  }

  @Override
  public final Context getContext() {
    // Null is returned only before the first attach, or after detach while the flag is false.
    if (super.getContext() == null && !componentInjected) {
      return null;
    }
    ensureComponentManager();
    return componentManager;
  }

  public final void ensureComponentManager() {
    if (componentManager == null) {
      // super.getContext() is non-null here, because the first call always follows super.onAttach.
      componentManager = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      componentInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final void injectFragment() {
    // Dependencies are injected only on the first attach.
    if (!injectionDone) {
      injectionDone = true;
      // The object from generatedComponent() must also be an AppComponentImpl, and this must be a
      // FlipsPublishPreviewFragment, or the casts throw ClassCastException.
      FlipsPreviewComponent msgComp = (FlipsPreviewComponent) generatedComponent();
      ((FlipsPublishPreviewFragment) this).bus = (org.greenrobot.eventbus.EventBus) ((AppComponentImpl) msgComp).appComponent.sessionEventBusProvider.get();
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    FragmentContextWrapper c = componentManager;;
    // Passes when there is no manager yet, or when FragmentComponentManager.findActivity of the existing one is this activity.
    Preconditions.checkState(c == null || FragmentComponentManager.findActivity(c) == activity, "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    ensureComponentManager();
    injectFragment();
  }

  @Override
  public final void onAttach(@NonNull Context context) {
    super.onAttach(context);
    ensureComponentManager();
    // Repeats the Activity overload's steps; the null check and injectionDone keep a second run
    // within one attach from doing anything.
    injectFragment();
  }

  @NonNull
  @Override
  public final LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // A new FragmentContextWrapper is made on every call, wrapping the inflater with this fragment.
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
    // Callers receive the component held by the manager, not the FragmentComponentManager itself.
    return generatedComponent.generatedComponent();
  }

  @NonNull
  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory becomes the delegate for ViewModels Hilt does not create.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
