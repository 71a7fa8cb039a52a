/*
 * Base for PasswordChangeFragment that connects BaseFragment to a per-fragment component. Each
 * onAttach overload first creates a context wrapper and then injects the fragment's EventBus once.
 * The bus comes from the component that generatedComponent() obtains from a lazily created
 * FragmentComponentManager. getContext(), onGetLayoutInflater and the default view-model factory
 * route through that wrapper or component, and the constructor fixes the password-change binding
 * inflater.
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

import app.settings3.PasswordChangeBindingInflater;
import app.settings3.ProfileMarker;

public abstract class Hilt_PasswordChangeFragment<TViewModel extends BaseViewModel, TViewBinding extends ViewBinding>
    extends BaseFragment<TViewModel, TViewBinding> implements GeneratedComponentManager<Object> {
  /**
   * Assigned inside componentLock but read outside it, so volatile lets other threads see the
   * fully built manager.
   */
  public volatile FragmentComponentManager generatedComponent;

  public FragmentContextWrapper componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  /**
   * Fixed when the wrapper is first built; if true, getContext() returns the wrapper even once super.getContext() is
   * null.
   */
  public boolean hasFallbackContext;

  @Override
  public final Context getContext() {
    if (super.getContext() == null && !hasFallbackContext) {
      return null;
    }
    ensureComponentManager();
    // Once a wrapper exists it is returned even if super.getContext() now gives a different
    // context, because ensureComponentManager never rebuilds it.
    return componentManager;
  }

  public final void ensureComponentManager() {
    // Created on the first call only, so it keeps wrapping the context super.getContext() gave at that
    // moment.
    if (componentManager == null) {
      componentManager = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasFallbackContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final void injectOnce() {
    if (!injected) {
      // Flipped before generatedComponent() is called, so a throw partway through is never retried.
      injected = true;
      // ProfileMarker is only an intermediate cast here; the bus itself comes from
      // appComponent.busProvider.
      ProfileMarker profileMarker = (ProfileMarker) generatedComponent();
      PasswordChangeFragment fragment = (PasswordChangeFragment) this;
      // Assumes generatedComponent() yields an AppComponentImpl; any other component type fails this cast.
      fragment.bus = (EventBus) ((AppComponentImpl) profileMarker).appComponent.busProvider.get();
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    // sets the superclass attach flag instead of calling super
    super.onAttach(activity);
    // The check passes on a first attach, when componentManager is null, or on a repeat attach to
    // the activity the wrapper already resolves to; any other activity throws
    // IllegalStateException.
    Preconditions.checkState(
        componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentManager();
    injectOnce();
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    // This overload has no activity check and only makes sure the wrapper exists before injection.
    ensureComponentManager();
    injectOnce();
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater carries a wrapper tied to this fragment, so views it inflates see the
    // fragment's context rather than the plain host.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    if (generatedComponent == null) {
      synchronized (componentLock) {
        if (generatedComponent == null) {
          // Created at most once: the recheck under componentLock covers a second thread that
          // passed the outer null test before this assignment.
          generatedComponent = new FragmentComponentManager(this);
        }
      }
    }
    return generatedComponent.generatedComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is passed in as the fallback that DefaultViewModelFactories builds on
    // for this fragment's view models.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public Hilt_PasswordChangeFragment() {
    super((kotlin.jvm.functions.Function3) PasswordChangeBindingInflater.INSTANCE);
  }
}
