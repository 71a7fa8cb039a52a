/*
 * Adds dependency-injection support to BaseFragment for the verify-code registration screen. On
 * attach, the fragment's context is wrapped once in a FragmentContextWrapper. injectFragment then
 * gets the component from a lazily built FragmentComponentManager and copies an EventBus into the
 * subclass field bus. getContext, onGetLayoutInflater and the default view model factory all go
 * through that wrapper or manager, so callers that run before attach get null or uninjected state.
 * The cast in injectFragment only succeeds when the instance is a RegistrationVerifyCodeFragment.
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

import app.registration.VerifyCodeBindingInflater;
import app.registration.NavigationTarget;

public abstract class Hilt_RegistrationVerifyCodeFragment<TViewModel extends BaseViewModel, TViewBinding extends ViewBinding> extends BaseFragment<TViewModel, TViewBinding> implements GeneratedComponentManager<Object> {
  public FragmentContextWrapper componentContext;
  /**
   * Example: the first attach sets this from the fix flag. After detach, the base context is null,
   * so getContext returns the old wrapper when this is true and null when it is false.
   */
  public boolean hasWrappedContext;
  /**
   * Volatile so that the unlocked null check in generatedComponent sees a manager that another
   * thread has fully built.
   */
  public volatile FragmentComponentManager componentManager;
  public final Object componentLock = new Object();

  /**
   * Set before any lookup runs, so a later attach never injects twice, and a lookup that throws is
   * not retried.
   */
  public boolean injected = false;

  public Hilt_RegistrationVerifyCodeFragment() {
    // Raw: the inflater makes RegistrationVerifyCodeBinding, which javac cannot match to TViewBinding.
    super((kotlin.jvm.functions.Function3) VerifyCodeBindingInflater.Companion.getINFLATER());
  }

  @Override
  public final Context getContext() {
    // Returns null only while the base context is null and FragmentGetContextFix.isFragmentGetContextFixDisabled has never flagged a wrapper.
    // Otherwise the wrapper is returned.
    if (super.getContext() == null && !hasWrappedContext) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  public final void ensureComponentContext() {
    // The wrapper is built once. Later calls keep the first one even if super.getContext() changes.
    if (componentContext == null) {
      componentContext =
          (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasWrappedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final void injectFragment() {
    if (!injected) {
      injected = true;
      NavigationTarget appEntryPoint = ((NavigationTarget) generatedComponent());
      ((RegistrationVerifyCodeFragment) this).bus = (EventBus) ((AppComponentImpl) appEntryPoint).appComponent.fragmentDependencyProvider.get();
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    FragmentContextWrapper wrapper = componentContext;
    // On the first attach the wrapper is null and the check passes. On a reattach, the check
    // throws if the wrapper's activity differs from the new one.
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
    // Inflated views get a context wrapped around this fragment rather than the inflater's plain
    // context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: only the first caller creates the manager under componentLock, and
    // later calls skip the lock.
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
    // The base factory is handed to DefaultViewModelFactories, and the factory it builds is what
    // view model lookups use.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
