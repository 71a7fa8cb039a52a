/*
 * Base for VerifyAccountFragment that attaches a fragment-scoped component to BaseFragment. On
 * attach it wraps the host context, then injects an EventBus once, reading it from the component
 * that generatedComponent() gets from a lazily built FragmentComponentManager. getContext()
 * returns the wrapper, inflaters are cloned over a similar wrapper, and the view-model factory
 * goes through DefaultViewModelFactories. Unlike its sibling bases, it takes the binding inflater
 * from its subclass.
 */
package com.torribex.live.presentation.fragments.settings;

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

import app.settings3.VerifyAccountBindingInflater;
import ui.VerifyAccountMarker;

public abstract class Hilt_VerifyAccountFragment<TViewModel extends BaseViewModel, TViewBinding extends ViewBinding>
    extends BaseFragment<TViewModel, TViewBinding> implements GeneratedComponentManager<Object> {
  /**
   * Volatile because generatedComponent() reads it without holding componentLock, which guards
   * only its creation.
   */
  public volatile FragmentComponentManager generatedComponent;

  public FragmentContextWrapper componentManager;

  /**
   * Synchronizes only the one-time creation of the component manager.
   */
  public final Object componentLock = new Object();

  /**
   * Stays true for the rest of this instance's life once injectOnce starts, so reattachment does
   * not inject again.
   */
  public boolean injected = false;

  /**
   * Set from the first super.getContext() only; while true, getContext() returns the wrapper even when super.getContext() is
   * null.
   */
  public boolean hasFallbackContext;

  @Override
  public final Context getContext() {
    // Example: before the first attach, super.getContext() is null and the flag is false, so this
    // returns null without building a wrapper.
    if (super.getContext() == null && !hasFallbackContext) {
      return null;
    }
    ensureComponentManager();
    return componentManager;
  }

  public final void ensureComponentManager() {
    // Never replaced once set, so the wrapper and the flag always match the first super.getContext() value.
    if (componentManager == null) {
      componentManager = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasFallbackContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final void injectOnce() {
    if (!injected) {
      // Raised before the lookup, so a throw from generatedComponent() or a cast is not retried on
      // a later attach.
      injected = true;
      VerifyAccountMarker verifyAccountMarker = (VerifyAccountMarker) generatedComponent();
      VerifyAccountFragment fragment = (VerifyAccountFragment) this;
      // The cast expects generatedComponent() to return an AppComponentImpl; any other component type throws
      // here.
      fragment.bus = (EventBus) ((AppComponentImpl) verifyAccountMarker).appComponent.busProvider.get();
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    // sets the superclass attach flag instead of calling super
    super.onAttach(activity);
    // Example: a first attach to activity A passes with no wrapper yet; a repeat attach to A
    // passes; an attach to activity B throws IllegalStateException.
    Preconditions.checkState(
        componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentManager();
    injectOnce();
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    // This overload skips the activity check; it only makes sure the wrapper exists before the
    // single injection.
    ensureComponentManager();
    injectOnce();
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflations through the clone use a wrapper bound to this fragment, and the parent inflater
    // stays unchanged.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: at most one manager is created even if two threads pass the outer
    // null test together.
    if (generatedComponent == null) {
      synchronized (componentLock) {
        if (generatedComponent == null) {
          generatedComponent = new FragmentComponentManager(this);
        }
      }
    }
    return generatedComponent.generatedComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Uses the superclass factory as the fallback that DefaultViewModelFactories builds on for
    // this fragment's view models.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * The subclass supplies the binding inflater, which is passed unchanged to BaseFragment.
   */
  public Hilt_VerifyAccountFragment(kotlin.jvm.functions.Function3 inflate) {
    super(inflate);
  }
}
