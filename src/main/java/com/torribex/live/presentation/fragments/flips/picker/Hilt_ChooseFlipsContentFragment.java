/*
 * Base class for ChooseFlipsContentFragment, a bottom dialog on BaseBottomDialogFragment, that
 * connects it to Hilt. The first attach wraps the host context in a FragmentContextWrapper kept
 * for the fragment's life and returned by getContext, then fills the subclass's bus with the
 * session EventBus from AppComponentImpl. Every inflater the fragment is given is cloned onto a
 * fresh wrapper, and ViewModels come from Hilt's fragment factory layered over the base factory.
 */
package com.torribex.live.presentation.fragments.flips.picker;

import androidx.viewbinding.ViewBinding;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import flipspicker.FlipsPickerComponent;
import flips.picker.VideoPickerBindingInflater;

import app.stories2.BaseViewModel;

import app.di3.AppComponentImpl;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.torribex.live.presentation.fragments.base.BaseBottomDialogFragment;

public abstract class Hilt_ChooseFlipsContentFragment<TViewModel extends BaseViewModel, TViewBinding extends ViewBinding> extends BaseBottomDialogFragment<TViewModel, TViewBinding> implements GeneratedComponentManager<Object> {

  /**
   * Wrapper returned by getContext; created once and kept across re-attaches to the same activity.
   */
  public FragmentContextWrapper componentManager;

  public final Object componentLock = new Object();

  /**
   * Records FragmentGetContextFix's setting; when true, getContext returns the wrapper even after
   * the base context becomes null.
   */
  public boolean componentInjected;

  public volatile FragmentComponentManager generatedComponent;

  /**
   * Flipped to true before the casts in injectFragment, so a failed injection is not attempted
   * again.
   */
  public boolean injectionDone = false;

  public Hilt_ChooseFlipsContentFragment() {
    super((kotlin.jvm.functions.Function3) VideoPickerBindingInflater.INSTANCE, true);
  }

  @Override
  public final Context getContext() {
    // Returns null before any attach, since the base context is null and the flag has not been set
    // yet.
    if (super.getContext() == null && !componentInjected) {
      return null;
    }
    ensureComponentManager();
    return componentManager;
  }

  public final void ensureComponentManager() {
    if (componentManager == null) {
      // Needs a non-null base context; that holds because the only first call comes from onAttach
      // after super.onAttach.
      componentManager = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      componentInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final void injectFragment() {
    // Dependencies are injected only on the first attach.
    if (!injectionDone) {
      injectionDone = true;
      // generatedComponent() must return an object that is both FlipsPickerComponent and AppComponentImpl, or the
      // casts throw.
      FlipsPickerComponent msgComp = (FlipsPickerComponent) generatedComponent();
      ((ChooseFlipsContentFragment) this).bus = (org.greenrobot.eventbus.EventBus) ((AppComponentImpl) msgComp).appComponent.sessionEventBusProvider.get();
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    FragmentContextWrapper wrapper = componentManager;
    // The check passes on the first attach, when no manager exists yet. After that it passes only
    // when FragmentComponentManager.findActivity of the existing manager is this activity.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    ensureComponentManager();
    injectFragment();
  }

  @Override
  public final void onAttach(@NonNull android.content.Context context) {
    super.onAttach(context);
    // Both onAttach overloads run the same two steps; the null check and injectionDone make a
    // repeat within one attach a no-op.
    ensureComponentManager();
    injectFragment();
  }

  @NonNull
  @Override
  public final LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Each call builds a new FragmentContextWrapper from the inflater and this fragment, so views
    // inflated here see the wrapped context.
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
    // Callers receive generatedComponent.generatedComponent(), not the FragmentComponentManager holder itself.
    return generatedComponent.generatedComponent();
  }

  @NonNull
  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The base factory is passed as the delegate for ViewModels not provided through Hilt.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
