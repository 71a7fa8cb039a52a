package com.torribex.live.presentation.fragments.flips.picker;

import flipspicker.FlipsPickerComponent;
import flips.picker.VideoPickerBindingInflater;

import app.stories2.BaseViewModel;

import Zb.g_2;
import Zb.k_2;

import app.di3.AppComponentImpl;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.provider.b_2;

import com.torribex.live.presentation.fragments.base.BaseBottomDialogFragment;

import i2.a_2;

import app.story.helpers.d_2;
import app.story.helpers.l_2;

import p5.u0_2;

/**
 * Only ChooseFlipsContentFragment may extend this class, because injectFragment casts this to it.
 */
public abstract class Hilt_ChooseFlipsContentFragment<TViewModel extends BaseViewModel, TViewBinding extends a_2> extends BaseBottomDialogFragment<TViewModel, TViewBinding> implements b_2 {

  public k_2 componentManager;

  public final Object componentLock = new Object();

  public boolean componentInjected;

  public volatile g_2 generatedComponent;

  public boolean injectionDone = false;

  public Hilt_ChooseFlipsContentFragment() {
    super(VideoPickerBindingInflater.inflater, true);
  }

  @Override
  public final Context getContext() {
    // With no base context and componentInjected false, this returns null. In every other case it
    // returns componentManager.
    if (super.getContext() == null && !componentInjected) {
      return null;
    }
    ensureComponentManager();
    return componentManager;
  }

  public final void ensureComponentManager() {
    if (componentManager == null) {
      componentManager = new k_2(super.getContext(), this);
      // This is read from the base context only when the manager is created, and it is never
      // updated.
      componentInjected = l_2.N(super.getContext());
    }
  }

  public final void injectFragment() {
    // Dependencies are injected only on the first attach.
    if (!injectionDone) {
      injectionDone = true;
      // d() must return an object that is both FlipsPickerComponent and AppComponentImpl, or the
      // casts throw.
      FlipsPickerComponent msgComp = (FlipsPickerComponent) d();
      ((ChooseFlipsContentFragment) this).eventBus = ((AppComponentImpl) msgComp).appComponent.sessionEventBusProvider.get();
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    k_2 wrapper = componentManager;
    // The check passes on the first attach, when no manager exists yet. After that it passes only
    // when g_2.b of the existing manager is this activity.
    u0_2.d(wrapper == null || g_2.b(wrapper) == activity, "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    ensureComponentManager();
    injectFragment();
  }

  @Override
  public final void onAttach(@NonNull android.content.Context context) {
    super.onAttach(context);
    // If both onAttach overloads run, injectionDone keeps injection to a single pass.
    ensureComponentManager();
    injectFragment();
  }

  @NonNull
  @Override
  public final LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(new k_2(inflater, this));
  }

  @Override
  public final Object d() {
    // Created once, guarded by double-checked locking.
    if (generatedComponent == null) {
      synchronized (componentLock) {
        if (generatedComponent == null) {
          generatedComponent = new g_2(this);
        }
      }
    }
    // Callers receive generatedComponent.d(), not the g_2 holder itself.
    return generatedComponent.d();
  }

  @NonNull
  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return d_2.l(this, super.getDefaultViewModelProviderFactory());
  }
}
