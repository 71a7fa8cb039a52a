/*
 * Adds dependency injection to BaseFragment for NotificationSettingsFragment. On attach,
 * ensureComponentManager wraps the host context in a FragmentContextWrapper, and then injectOnce
 * fetches this fragment's component through generatedComponent() and assigns it an EventBus.
 * getContext() returns that wrapper, and onGetLayoutInflater builds an inflater over the same kind
 * of wrapper, so callers and inflated views get the component-aware context instead of the raw
 * host.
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

import app.settings3.AccountMarker;
import app.settings3.NotificationSettingsFragmentInflater;

public abstract class Hilt_NotificationSettingsFragment<TViewModel extends BaseViewModel, TViewBinding extends ViewBinding>
    extends BaseFragment<TViewModel, TViewBinding> implements GeneratedComponentManager<Object> {
  /**
   * Written once under componentLock and read outside it in generatedComponent(); volatile lets other threads
   * see the finished manager.
   */
  public volatile FragmentComponentManager generatedComponent;

  public FragmentContextWrapper componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  /**
   * Read only from the first super.getContext(); while true, getContext() keeps returning the wrapper after
   * super.getContext() turns null.
   */
  public boolean hasFallbackContext;

  @Override
  public final Context getContext() {
    // Example: before the first attach, super.getContext() is null and hasFallbackContext is still
    // false, so null comes back and no wrapper is built.
    if (super.getContext() == null && !hasFallbackContext) {
      return null;
    }
    ensureComponentManager();
    return componentManager;
  }

  public final void ensureComponentManager() {
    // Built once and never replaced, so both the wrapper and the flag reflect the first super.getContext()
    // value.
    if (componentManager == null) {
      componentManager = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasFallbackContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final void injectOnce() {
    if (!injected) {
      // Set before the lookup, so injection runs at most once, even if generatedComponent() or a cast throws.
      injected = true;
      // The component is cast first to AccountMarker and then to AppComponentImpl, whose
      // appComponent.busProvider supplies the bus.
      AccountMarker accountMarker = (AccountMarker) generatedComponent();
      NotificationSettingsFragment fragment = (NotificationSettingsFragment) this;
      fragment.bus = (EventBus) ((AppComponentImpl) accountMarker).appComponent.busProvider.get();
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    // sets the superclass attach flag instead of calling super
    super.onAttach(activity);
    // Example: the first attach to activity A passes because componentManager is null; a later
    // attach to activity B throws IllegalStateException, because the wrapper still resolves to A.
    Preconditions.checkState(
        componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentManager();
    // If both onAttach overloads run for one attach, the second injectOnce call sees injected
    // already true and does nothing.
    injectOnce();
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentManager();
    injectOnce();
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning leaves the parent inflater unchanged and gives views inflated by this fragment a
    // context wrapper bound to it.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    // The unlocked check skips the lock once the manager exists, and the locked recheck stops two
    // racing threads from each creating a manager.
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
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public Hilt_NotificationSettingsFragment() {
    // BaseFragment gets the notification-settings binding inflater singleton as a raw Function3,
    // so subclasses pass no inflater.
    super((kotlin.jvm.functions.Function3) NotificationSettingsFragmentInflater.INSTANCE);
  }
}
