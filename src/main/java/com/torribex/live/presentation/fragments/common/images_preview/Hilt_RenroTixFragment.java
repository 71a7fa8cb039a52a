/*
 * Adds injection plumbing for the RenroTix fragment on top of BaseBottomDialogFragment rather than
 * BaseFragment. Both constructors pass true to the base. The no-argument one supplies
 * FragmentRenroTixBindingInflater.INSTANCE, and the other takes any inflate function. On attach,
 * the context is wrapped once, and injectFragment uses the lazily made FragmentComponentManager to
 * set bus on RenroTixFragment. getContext, the layout inflater and the view model factory all
 * reuse that wrapper and manager.
 */
package com.torribex.live.presentation.fragments.common.images_preview;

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

import com.torribex.live.presentation.fragments.base.BaseBottomDialogFragment;

import app.renrotix.FragmentRenroTixBindingInflater;
import renrotix.RenroTixEntryPoint;

/**
 * Base for RenroTixFragment on the bottom dialog base. eventBus is injected only once.
 */
public abstract class Hilt_RenroTixFragment<TViewModel extends BaseViewModel, TViewBinding extends ViewBinding> extends BaseBottomDialogFragment<TViewModel, TViewBinding> implements GeneratedComponentManager<Object> {
  /**
   * Cached for the life of the instance. getContext returns it, and onAttach(Activity) compares
   * its activity.
   */
  public FragmentContextWrapper componentContext;
  /**
   * Lets getContext keep returning the wrapper after the base context goes null, but only when
   * true.
   */
  public boolean hasWrappedContext;
  /**
   * Volatile so that generatedComponent's lock-free null check sees a completed manager.
   */
  public volatile FragmentComponentManager componentManager;
  public final Object componentLock = new Object();

  /**
   * Becomes true before the lookup, so injection happens at most once, even if the lookup throws.
   */
  public boolean injected = false;

  public Hilt_RenroTixFragment() {
    // Raw cast, since the inflater's binding type cannot be matched to TViewBinding.
    super((kotlin.jvm.functions.Function3) FragmentRenroTixBindingInflater.INSTANCE, true);
  }

  /** The form RenroTixFragment calls, with the binding's inflate. */
  public Hilt_RenroTixFragment(kotlin.jvm.functions.Function3<LayoutInflater, android.view.ViewGroup, Boolean, TViewBinding> inflate) {
    super(inflate, true);
  }

  @Override
  public final Context getContext() {
    // Null only while there is no base context and FragmentGetContextFix.isFragmentGetContextFixDisabled has not set the flag. After that the
    // first wrapper is returned.
    if (super.getContext() == null && !hasWrappedContext) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  public final void ensureComponentContext() {
    if (componentContext == null) {
      componentContext =
          (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasWrappedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final void injectFragment() {
    if (!injected) {
      injected = true;
      // Throws ClassCastException unless the component implements RenroTixEntryPoint and is an
      // AppComponentImpl.
      RenroTixEntryPoint appEntryPoint = ((RenroTixEntryPoint) generatedComponent());
      ((RenroTixFragment) this).bus = (EventBus) ((AppComponentImpl) appEntryPoint).appComponent.fragmentDependencyProvider.get();
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    FragmentContextWrapper wrapper = componentContext;
    // Passes on the first attach, when there is no wrapper. On a reattach, it throws if the cached
    // wrapper belongs to another activity.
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
    // Clones the dialog's inflater so inflated views get the fragment-bound context wrapper.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: one manager is created under componentLock, and later calls skip the
    // lock.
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
    // The base factory is handed to DefaultViewModelFactories, and its result is what view model
    // lookups use.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
