/*
 * Adds injection and wrapped contexts to the chat screen fragment. The constructor supplies
 * FragmentChatBindingInflater.INSTANCE to BaseFragment. On attach the context wrapper is built
 * before inject(), which reads the lazily created component and stores the app component's
 * fragmentDependencyProvider EventBus in the subclass's bus field. The onAttach(Context) overload
 * is not final, so a subclass can override it; the steps there run only when that override calls
 * through to it.
 */
package com.torribex.live.presentation.fragments.direct.chat;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import org.greenrobot.eventbus.EventBus;

import app.chat2.ChatDestination;
import app.chat2.FragmentChatBindingInflater;
import app.di3.AppComponentImpl;
import app.stories2.BaseViewModel;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.torribex.live.presentation.fragments.base.BaseFragment;

public abstract class Hilt_ChatFragment<TViewModel extends BaseViewModel, TViewBinding extends ViewBinding> extends BaseFragment<TViewModel, TViewBinding> implements GeneratedComponentManager<Object> {
  public FragmentContextWrapper componentContext;

  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Once true, inject() returns at once; it is set before the lookup, not after it succeeds.
   */
  public boolean injected = false;

  public boolean disableGetContextFix;

  public Hilt_ChatFragment() {
    // FragmentChatBindingInflater.INSTANCE is cast to Kotlin's Function3 before reaching
    // BaseFragment; a failing cast throws ClassCastException.
    super((kotlin.jvm.functions.Function3) FragmentChatBindingInflater.INSTANCE);
  }

  @Override
  public final Context getContext() {
    // Gives null when detached and the flag is false; a true flag means the wrapper exists, so it
    // is returned regardless of super.getContext().
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  public final void initializeComponentContext() {
    if (componentContext == null) {
      // Built once; later changes in super.getContext() do not replace it.
      componentContext = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final void inject() {
    if (!injected) {
      injected = true;
      // Both casts are checked: a component that is not an AppComponentImpl, or an instance that
      // is not a ChatFragment, throws ClassCastException.
      ChatDestination component = (ChatDestination) generatedComponent();
      ((ChatFragment) this).bus = (EventBus) ((AppComponentImpl) component).appComponent.fragmentDependencyProvider.get();
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // A repeated attach with a different activity throws IllegalStateException; the same activity
    // passes.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  /**
   * An overriding subclass that skips this method leaves the wrapper unbuilt and bus unset on this
   * path, unless the Activity overload ran.
   */
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned into a context wrapper bound to this fragment; the original inflater
    // is left as it was.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    // volatile with the lock yields one FragmentComponentManager per fragment, fully built before other threads read
    // it.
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
    // The superclass factory is given to DefaultViewModelFactories.getFragmentFactory, and the
    // result is not cached between calls.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
