/*
 * Base class for FlipsDescriptionFragment that connects it to Hilt. On the first attach the host
 * context is wrapped once in a FragmentContextWrapper, which getContext then returns in place of
 * the raw context. The same attach fills the subclass's bus with the session EventBus taken from
 * AppComponentImpl. Inflaters and the default ViewModel factory are routed through
 * FragmentComponentManager and DefaultViewModelFactories.
 */
package com.torribex.live.presentation.fragments.flips.description;

import androidx.viewbinding.ViewBinding;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import app.collect.EditPostBase;

import app.di3.AppComponentImpl;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.torribex.live.presentation.fragments.content.post.BasePublicationContentDescriptionFragment;

import app.flips2.FlipsDescriptionBindingInflater;
import flipsdescription.FlipsDescriptionComponent;

public abstract class Hilt_FlipsDescriptionFragment<VM extends EditPostBase, VB extends ViewBinding> extends BasePublicationContentDescriptionFragment<VM, VB> implements GeneratedComponentManager<Object> {

  /**
   * Built once by ensureComponentManager and never replaced, so every later attach and getContext
   * call reuses this wrapper.
   */
  public FragmentContextWrapper componentManager;

  public final Object componentLock = new Object();

  /**
   * Taken from FragmentGetContextFix when the wrapper is built; while true, getContext keeps
   * returning the wrapper even after the base context is gone.
   */
  public boolean componentInjected;

  /**
   * Volatile so a thread that sees it non-null outside the lock also sees a fully built manager.
   */
  public volatile FragmentComponentManager generatedComponent;

  /**
   * Set before the casts run, so a cast that throws is not retried on a later attach.
   */
  public boolean injectionDone = false;

  public Hilt_FlipsDescriptionFragment() {
    super((kotlin.jvm.functions.Function3) FlipsDescriptionBindingInflater.INFLATER);
  }

  @Override
  public final Context getContext() {
    // Before the first attach the base context is null and the flag is still false, so callers get
    // null instead of a wrapper around nothing.
    if (super.getContext() == null && !componentInjected) {
      return null;
    }
    ensureComponentManager();
    return componentManager;
  }

  @Override
  public final void onAttach(@NonNull Activity activity) {
    // super runs first so that super.getContext() is already set when ensureComponentManager wraps
    // it.
    super.onAttach(activity);
    FragmentContextWrapper wrapper = componentManager;
    // checkState throws IllegalStateException when a re-attach comes from a different activity
    // than the kept wrapper belongs to.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! "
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
    // Each call wraps the inflater in a new FragmentContextWrapper built with this fragment.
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
    // The superclass factory is handed in as the delegate for ViewModels that Hilt does not
    // supply.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final void ensureComponentManager() {
    if (componentManager == null) {
      componentManager = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      componentInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final void injectFragment() {
    // Dependencies are injected only on the first attach.
    if (!injectionDone) {
      injectionDone = true;
      // The object from generatedComponent() must also be an AppComponentImpl, or the next cast throws.
      FlipsDescriptionComponent descriptionComponent = (FlipsDescriptionComponent) generatedComponent();
      ((FlipsDescriptionFragment) this).bus = (org.greenrobot.eventbus.EventBus) ((AppComponentImpl) descriptionComponent).appComponent.sessionEventBusProvider.get();
    }
  }
}
