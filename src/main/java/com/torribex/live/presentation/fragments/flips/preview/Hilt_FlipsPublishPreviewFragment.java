package com.torribex.live.presentation.fragments.flips.preview;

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

import com.torribex.live.presentation.fragments.base.BaseDialogFragment;

import i2.a_2;

import app.story.helpers.d_2;
import app.story.helpers.l_2;

import p5.u0_2;

import app.flips3.FlipsPublishPreviewBindingInflater;
import flipspreview.FlipsPreviewComponent;

/**
 * Only FlipsPublishPreviewFragment may extend this class, because injectFragment casts this to it.
 */
public abstract class Hilt_FlipsPublishPreviewFragment<TViewModel extends BaseViewModel, TViewBinding extends a_2> extends BaseDialogFragment<TViewModel, TViewBinding>  implements b_2 {

  public k_2 componentManager;

  public final Object componentLock = new Object();

  public boolean componentInjected;

  public volatile g_2 generatedComponent;

  public boolean injectionDone = false;

  public Hilt_FlipsPublishPreviewFragment() {
    super(FlipsPublishPreviewBindingInflater.INSTANCE);
  }

  @Override
  public final Context getContext() {
    if (super.getContext() == null && !componentInjected) {
      // This is the only null case: no base context and componentInjected false.
      return null;
    }
    ensureComponentManager();
    return componentManager;
  }

  public final void ensureComponentManager() {
    if (componentManager == null) {
      componentManager = new k_2(super.getContext(), this);
      // Both fields are fixed by the first call, and later contexts never change them.
      componentInjected = l_2.N(super.getContext());
    }
  }

  public final void injectFragment() {
    // Dependencies are injected only on the first attach.
    if (!injectionDone) {
      // The flag is set before the lookup, so a lookup that throws is not repeated.
      injectionDone = true;
      FlipsPreviewComponent msgComp = (FlipsPreviewComponent) d();
      ((FlipsPublishPreviewFragment) this).bus = ((AppComponentImpl) msgComp).appComponent.sessionEventBusProvider.get();
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    // The base attach runs first so that super.getContext() is set before ensureComponentManager
    // reads it.
    super.onAttach(activity);
    k_2 c = componentManager;;
    // Passes when there is no manager yet, or when g_2.b of the existing one is this activity.
    u0_2.d(c == null || g_2.b(c) == activity, "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    ensureComponentManager();
    injectFragment();
  }

  @Override
  public final void onAttach(@NonNull Context context) {
    super.onAttach(context);
    ensureComponentManager();
    injectFragment();
  }

  @NonNull
  @Override
  public final LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // A new k_2 is made on every call, wrapping the inflater with this fragment.
    return inflater.cloneInContext(new k_2(inflater, this));
  }

  @Override
  public final Object d() {
    // Created once, guarded by double-checked locking.
    if (generatedComponent == null) {
      synchronized (componentLock) {
        if (generatedComponent == null) {
          // The component is never reset, so it lasts as long as this fragment instance.
          generatedComponent = new g_2(this);
        }
      }
    }
    return generatedComponent.d();
  }

  @NonNull
  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return d_2.l(this, super.getDefaultViewModelProviderFactory());
  }
}
