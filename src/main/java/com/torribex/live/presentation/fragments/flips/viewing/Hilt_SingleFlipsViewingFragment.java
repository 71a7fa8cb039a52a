/*
 * Base class for SingleFlipsViewingFragment on BaseFlipsViewingFragment. On the first attach a k_2
 * is built from the host context and this fragment, kept in componentManager and returned by
 * getContext. The same attach casts the object from d() to SingleFlipsComponent and
 * AppComponentImpl and fills the subclass's bus, cacheDataSourceFactory and eventsHandler. Each
 * inflater is cloned onto a new k_2, and the default ViewModel factory comes from d_2.l over the
 * base one.
 */
package com.torribex.live.presentation.fragments.flips.viewing;

import flipsviewing.SingleFlipsComponent;

import flipsviewmodels.FlipsViewingViewModel;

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

import com.torribex.live.presentation.fragments.flips.viewing.base.BaseFlipsViewingFragment;

import app.story.helpers.d_2;
import app.story.helpers.l_2;

import p5.u0_2;

public abstract class Hilt_SingleFlipsViewingFragment<VM extends FlipsViewingViewModel> extends BaseFlipsViewingFragment<VM> implements b_2 {

  /**
   * Built once in ensureComponentManager and reused afterwards; the onAttach check compares it
   * with the attached activity.
   */
  public k_2 componentManager;

  public final Object componentLock = new Object();

  /**
   * Taken from l_2.N of the base context when componentManager is built; while true, getContext
   * returns componentManager even after the base context is null.
   */
  public boolean componentInjected;

  /**
   * Volatile, paired with componentLock, so the unlocked check in d() sees either null or a
   * finished object.
   */
  public volatile g_2 generatedComponent;

  /**
   * Set before the casts, so an injection that throws is not retried.
   */
  public boolean injectionDone = false;

  public Hilt_SingleFlipsViewingFragment() {
  }

  @Override
  public final Context getContext() {
    if (super.getContext() == null && !componentInjected) {
      // Before the first attach the base context is null and the flag is false, so callers get
      // null.
      return null;
    }
    ensureComponentManager();
    return componentManager;
  }

  public final void ensureComponentManager() {
    if (componentManager == null) {
      // The base context is non-null here, since the first call follows super.onAttach.
      componentManager = new k_2(super.getContext(), this);
      componentInjected = l_2.N(super.getContext());
    }
  }

  public final void injectFragment() {
    // Dependencies are injected only on the first attach.
    if (!injectionDone) {
      injectionDone = true;
      SingleFlipsComponent singleComp = (SingleFlipsComponent) d();
      ((SingleFlipsViewingFragment) this).bus = ((AppComponentImpl) singleComp).appComponent.sessionEventBusProvider.get();
      ((SingleFlipsViewingFragment) this).cacheDataSourceFactory = ((AppComponentImpl) singleComp).appComponent.createMediaCache();
      ((SingleFlipsViewingFragment) this).eventsHandler = ((AppComponentImpl) singleComp).buildBindings();
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    k_2 c = componentManager;
    // u0_2.d receives true on the first attach, when componentManager is still null, and
    // afterwards only when g_2.b of it is this activity.
    u0_2.d(c == null || g_2.b(c) == activity, "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    ensureComponentManager();
    injectFragment();
  }

  @Override
  public final void onAttach(@NonNull Context context) {
    super.onAttach(context);
    ensureComponentManager();
    // Same steps as the Activity overload; the guards make a repeat within one attach a no-op.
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
    // Callers receive the result of generatedComponent.d(), not the g_2 itself.
    return generatedComponent.d();
  }

  @NonNull
  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return d_2.l(this, super.getDefaultViewModelProviderFactory());
  }
}
