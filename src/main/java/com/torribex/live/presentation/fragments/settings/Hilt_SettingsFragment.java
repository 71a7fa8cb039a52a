/*
 * Base for SettingsFragment that gives BaseFragment access to a fragment component. Attaching
 * builds a context wrapper first and then runs a one-time injection, in which the component from
 * generatedComponent() is cast down to AppComponentImpl and supplies the fragment's EventBus. The
 * wrapper is also what getContext() returns, and onGetLayoutInflater applies the same kind of
 * wrapping to inflated views. The constructor supplies the settings binding inflater.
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

import app.settings3.PrivacyMarker;
import app.settings3.SettingsBindingInflater;

public abstract class Hilt_SettingsFragment<TViewModel extends BaseViewModel, TViewBinding extends ViewBinding>
    extends BaseFragment<TViewModel, TViewBinding> implements GeneratedComponentManager<Object> {
  /**
   * Read without the lock on the fast path, so it is volatile to publish the manager built under
   * componentLock.
   */
  public volatile FragmentComponentManager generatedComponent;

  public FragmentContextWrapper componentManager;

  /**
   * Used only for the one-time creation of the component manager.
   */
  public final Object componentLock = new Object();

  /**
   * Never reset, so reattaching the same instance does not inject the bus again.
   */
  public boolean injected = false;

  /**
   * Fixed by the first super.getContext() seen; if true, getContext() still returns the wrapper after super.getContext() goes
   * null.
   */
  public boolean hasFallbackContext;

  @Override
  public final Context getContext() {
    // Example: when super.getContext() is null and the flag is false, as before the first attach,
    // null is returned and no wrapper is built.
    if (super.getContext() == null && !hasFallbackContext) {
      return null;
    }
    ensureComponentManager();
    return componentManager;
  }

  public final void ensureComponentManager() {
    // Built only on the first call, so both fields reflect the context super.getContext() returned then.
    if (componentManager == null) {
      componentManager = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasFallbackContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final void injectOnce() {
    if (!injected) {
      // Flag goes up before generatedComponent(), so a failed lookup or cast is not attempted again.
      injected = true;
      PrivacyMarker privacyMarker = (PrivacyMarker) generatedComponent();
      SettingsFragment fragment = (SettingsFragment) this;
      // The cast to AppComponentImpl throws if generatedComponent() returns a different component
      // type; the bus then stays unset.
      fragment.bus = (EventBus) ((AppComponentImpl) privacyMarker).appComponent.busProvider.get();
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    // sets the superclass attach flag instead of calling super
    super.onAttach(activity);
    // Passes when no wrapper exists yet or when the wrapper resolves to this same activity;
    // otherwise throws IllegalStateException with the retained-fragment message.
    Preconditions.checkState(
        componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentManager();
    injectOnce();
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    // Wrapper first, then injection; injectOnce's flag makes a second pass through either attach
    // overload a no-op.
    ensureComponentManager();
    injectOnce();
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone keeps the original inflater unchanged while binding this fragment's inflations to
    // a wrapper of its own.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    // The outer test avoids locking once the manager exists, and the inner one covers two threads
    // racing past the outer test.
    if (generatedComponent == null) {
      synchronized (componentLock) {
        if (generatedComponent == null) {
          generatedComponent = new FragmentComponentManager(this);
        }
      }
    }
    // The manager is asked for the component on every call.
    return generatedComponent.generatedComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public Hilt_SettingsFragment() {
    // The settings binding inflater singleton is cast to a raw Function3 for BaseFragment's
    // constructor.
    super((kotlin.jvm.functions.Function3) SettingsBindingInflater.INSTANCE);
  }
}
