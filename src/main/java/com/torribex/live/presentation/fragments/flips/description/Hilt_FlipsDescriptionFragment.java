package com.torribex.live.presentation.fragments.flips.description;

import app.collect.EditPostBase;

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

import com.torribex.live.presentation.fragments.content.post.BasePublicationContentDescriptionFragment;

import i2.a_2;

import app.story.helpers.d_2;
import app.story.helpers.l_2;

import p5.u0_2;

import app.flips2.FlipsDescriptionBindingInflater;
import flipsdescription.FlipsDescriptionComponent;

/**
 * Only FlipsDescriptionFragment may extend this class, because injectFragment casts this to it.
 */
public abstract class Hilt_FlipsDescriptionFragment<VM extends EditPostBase, VB extends a_2> extends BasePublicationContentDescriptionFragment<VM, VB> implements b_2 {

  public k_2 componentManager;

  public final Object componentLock = new Object();

  public boolean componentInjected;

  public volatile g_2 generatedComponent;

  public boolean injectionDone = false;

  public Hilt_FlipsDescriptionFragment() {
    super(FlipsDescriptionBindingInflater.INFLATER);
  }

  @Override
  public final Context getContext() {
    // Returns null only while there is no base context and componentInjected is false. Otherwise
    // callers get componentManager, not the host context.
    if (super.getContext() == null && !componentInjected) {
      return null;
    }
    ensureComponentManager();
    return componentManager;
  }

  @Override
  public final void onAttach(@NonNull Activity activity) {
    // The base attach runs first, so ensureComponentManager reads the new context.
    super.onAttach(activity);
    k_2 wrapper = componentManager;
    // The manager is built once and never replaced, so any later attach must match it. The first
    // attach always passes because the manager is still null.
    u0_2.d(wrapper == null || g_2.b(wrapper) == activity, "onAttach called multiple times with different Context! "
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
    // Each call wraps the inflater in a new k_2 built with this fragment.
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
    return generatedComponent.d();
  }

  @NonNull
  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return d_2.l(this, super.getDefaultViewModelProviderFactory());
  }

  public final void ensureComponentManager() {
    if (componentManager == null) {
      componentManager = new k_2(super.getContext(), this);
      componentInjected = l_2.N(super.getContext());
    }
  }

  public final void injectFragment() {
    // Dependencies are injected only on the first attach.
    if (!injectionDone) {
      // The flag is set before the lookup, so a failing lookup is not retried on a later attach.
      injectionDone = true;
      // The object from d() must also be an AppComponentImpl, or the next cast throws.
      FlipsDescriptionComponent descriptionComponent = (FlipsDescriptionComponent) d();
      ((FlipsDescriptionFragment) this).bus = ((AppComponentImpl) descriptionComponent).appComponent.sessionEventBusProvider.get();
    }
  }
}
