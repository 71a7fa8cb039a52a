/*
 * Supplies the injection plumbing for the terms-of-use fragment on top of BaseFragment. Each
 * onAttach builds the FragmentContextWrapper if it is missing, then calls injectFragment. That
 * call makes the FragmentComponentManager on first use, casts the component to ArgumentsMarker and
 * AppComponentImpl, and stores an EventBus in the subclass field bus. The wrapper is the shared
 * state that getContext returns and the activity check compares against. The view model factory
 * and the layout inflater are routed through the same component machinery.
 */
package com.torribex.live.presentation.fragments.auth.registration;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import org.greenrobot.eventbus.EventBus;

import app.stories2.BaseViewModel;

import app.di3.AppComponentImpl;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.torribex.live.presentation.fragments.base.BaseFragment;

import app.registration.TermsOfUseBindingInflater;
import app.registration.ArgumentsMarker;

public abstract class Hilt_TermsOfUseFragment<TViewModel extends BaseViewModel, TViewBinding extends ViewBinding> extends BaseFragment<TViewModel, TViewBinding> implements GeneratedComponentManager<Object> {
  /**
   * Built at most once and never cleared, so it outlives a detach.
   */
  public FragmentContextWrapper componentContext;
  /**
   * Decides whether getContext still returns the wrapper once the base context is gone.
   */
  public boolean hasWrappedContext;
  /**
   * Volatile because generatedComponent reads it outside the lock.
   */
  public volatile FragmentComponentManager componentManager;
  public final Object componentLock = new Object();

  /**
   * Flipped to true first, so repeated attaches, or a failed lookup, never run injection again.
   */
  public boolean injected = false;

  public Hilt_TermsOfUseFragment() {
    // Raw: the inflater makes ConstraintButtonTextBinding, which javac cannot match to TViewBinding.
    super((kotlin.jvm.functions.Function3) TermsOfUseBindingInflater.Companion.getINFLATER());
  }

  @Override
  public final Context getContext() {
    // Null before the first attach unless FragmentGetContextFix.isFragmentGetContextFixDisabled has marked the wrapper. After that the same
    // wrapper is returned.
    if (super.getContext() == null && !hasWrappedContext) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  public final void ensureComponentContext() {
    // Built once from whatever super.getContext() returns at first use, and kept afterwards.
    if (componentContext == null) {
      componentContext =
          (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasWrappedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final void injectFragment() {
    if (!injected) {
      injected = true;
      // The component must implement ArgumentsMarker and be an AppComponentImpl, otherwise these
      // casts throw ClassCastException.
      ArgumentsMarker appEntryPoint = ((ArgumentsMarker) generatedComponent());
      ((TermsOfUseFragment) this).bus = (EventBus) ((AppComponentImpl) appEntryPoint).appComponent.fragmentDependencyProvider.get();
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    FragmentContextWrapper wrapper = componentContext;
    // Throws when a wrapper from an earlier attach belongs to another activity. A first attach
    // always passes because the wrapper is still null.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentContext();
    injectFragment();
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentContext();
    injectFragment();
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater so that views inflated for this fragment see the fragment-scoped
    // wrapper.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    // Only the first caller creates the manager, under componentLock; later callers skip the lock.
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
    // Wraps the base factory so view model creation goes through DefaultViewModelFactories.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
