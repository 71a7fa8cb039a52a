/*
 * Hilt base for a BaseFragment subclass that hands out one cached context wrapper. It builds its
 * FragmentComponentManager lazily under a lock. On first attach it fills the subclass's bus with
 * an EventBus from the app component. Whichever onAttach runs first does the injection, and the
 * injected flag turns later calls into no-ops.
 */
package com.torribex.live.presentation.fragments.actions;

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

import actions.SubscriptionRequestsEntryPoint;
import actions.SubscriptionRequestsInflater;

public abstract class Hilt_SubscriptionRequestsFragment<TViewModel extends BaseViewModel, TViewBinding extends ViewBinding> extends BaseFragment<TViewModel, TViewBinding> implements GeneratedComponentManager<Object> {
  /**
   * Made once by initComponentManager() from super.getContext(); getContext() returns this
   * wrapper, not the raw host context.
   */
  public FragmentContextWrapper componentManager;

  public boolean contextReady;

  public volatile FragmentComponentManager generatedComponent;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public Hilt_SubscriptionRequestsFragment() {
    super((kotlin.jvm.functions.Function3) SubscriptionRequestsInflater.INSTANCE);
  }

  /**
   * Returns null only if super.getContext() is null and contextReady is false. Otherwise it returns the
   * single wrapper, creating it if needed.
   */
  @Override
  public final Context getContext() {
    if (super.getContext() == null && !contextReady) {
      return null;
    }
    initComponentManager();
    return componentManager;
  }

  public final void initComponentManager() {
    if (componentManager == null) {
      componentManager = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Only this line sets contextReady, true when Hilt's getContext fix is disabled, so a null
      // host context still yields the wrapper.
      contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    FragmentContextWrapper contextWrapper = componentManager;
    // Holds on first attach or when the wrapper's activity equals this one; a different activity
    // makes checkState throw IllegalStateException.
    boolean contextMisuse = contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity;
    String message = "onAttach called multiple times with different Context! Hilt Fragments should not be retained.";
    Preconditions.checkState(contextMisuse, message);
    initComponentManager();
    inject();
  }

  @Override
  public final void onAttach(Context context) {
    // In androidx, this super call reaches onAttach(Activity) if an activity hosts the fragment,
    // so both lines below may be no-ops.
    super.onAttach(context);
    initComponentManager();
    inject();
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone's context is a new wrapper around the inflater, bound to this fragment.
    return layoutInflater
        .cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  @Override
  public final Object generatedComponent() {
    if (generatedComponent == null) {
      synchronized (componentLock) {
        if (generatedComponent == null) {
          // Created at most once: volatile publishes it to readers that skip the lock, and the
          // inner check blocks a second creation.
          generatedComponent = new FragmentComponentManager(this);
        }
      }
    }
    return generatedComponent.generatedComponent();
  }

  /**
   * S and T both reach this. The flag is set before generatedComponent(), so bus is assigned exactly once.
   */
  public final void inject() {
    if (!injected) {
      injected = true;
      SubscriptionRequestsEntryPoint entryPoint = (SubscriptionRequestsEntryPoint) generatedComponent();
      SubscriptionRequestsFragment fragment = (SubscriptionRequestsFragment) this;
      // Needs an AppComponentImpl component and a SubscriptionRequestsFragment instance, or a
      // ClassCastException is thrown.
      fragment.bus = (EventBus) ((AppComponentImpl) entryPoint).appComponent.fragmentDependencyProvider.get();
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory wraps the default one, which keeps serving view models Hilt does not build.
    return DefaultViewModelFactories.getFragmentFactory(this,
        super.getDefaultViewModelProviderFactory());
  }
}
