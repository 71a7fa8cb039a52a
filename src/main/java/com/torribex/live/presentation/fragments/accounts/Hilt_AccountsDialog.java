/*
 * Hilt base for a bottom-sheet dialog fragment. It wraps the host context, lazily builds one
 * FragmentComponentManager, and on first attach pulls an EventBus from the app component into the
 * subclass's bus field. getContext() and both onAttach overloads share the wrapper through
 * initComponentManager(), which creates it at most once.
 */
package com.torribex.live.presentation.fragments.accounts;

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

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.torribex.live.presentation.fragments.base.BaseBottomDialogFragment;

import accounts.AccountsEntryPoint;
import accounts.ui.DialogAccountsBindingInflaterKt;

import app.di3.AppComponentImpl;

public abstract class Hilt_AccountsDialog<TViewModel extends BaseViewModel, TViewBinding extends ViewBinding> extends BaseBottomDialogFragment<TViewModel, TViewBinding> implements GeneratedComponentManager<Object> {
  public FragmentContextWrapper componentManager;

  public boolean contextReady;

  public volatile FragmentComponentManager generatedComponent;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public Hilt_AccountsDialog() {
    // Fetches the binding inflater from a top-level getter and passes it to the base, cast to a
    // three-argument function, together with false.
    super((kotlin.jvm.functions.Function3) DialogAccountsBindingInflaterKt.getDialogAccountsBindingInflater(), false);
  }

  /**
   * Returns null only if super.getContext() is null and no wrapper was ever marked ready. Otherwise it
   * returns the one wrapper.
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
      // contextReady becomes true only if Hilt's getContext fix is disabled, and only here, so it
      // never sends getContext() to a null wrapper.
      contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    FragmentContextWrapper contextWrapper = componentManager;
    // A reattach whose wrapper resolves to a different activity fails this check with
    // IllegalStateException; a first attach always passes.
    boolean contextMisuse = contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity;
    String message = "onAttach called multiple times with different Context! Hilt Fragments should not be retained.";
    Preconditions.checkState(contextMisuse, message);
    initComponentManager();
    inject();
  }

  @Override
  public final void onAttach(Context context) {
    // In androidx this super call invokes onAttach(Activity) when an activity hosts the fragment,
    // so the lines below often do nothing new.
    super.onAttach(context);
    initComponentManager();
    inject();
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    return layoutInflater
        .cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  @Override
  public final Object generatedComponent() {
    // The volatile field allows a lock-free read once the manager exists; the second check inside
    // the lock stops racing callers from making two managers.
    if (generatedComponent == null) {
      synchronized (componentLock) {
        if (generatedComponent == null) {
          generatedComponent = new FragmentComponentManager(this);
        }
      }
    }
    return generatedComponent.generatedComponent();
  }

  public final void inject() {
    // The flag flips before the component is fetched, so bus is assigned once even though both
    // attach paths call here.
    if (!injected) {
      injected = true;
      AccountsEntryPoint entryPoint = (AccountsEntryPoint) generatedComponent();
      AccountsDialog fragment = (AccountsDialog) this;
      // Both casts must hold at runtime: the component as AppComponentImpl and this as
      // AccountsDialog, or a ClassCastException is thrown.
      fragment.bus = (EventBus) ((AppComponentImpl) entryPoint).appComponent.fragmentDependencyProvider.get();
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this,
        super.getDefaultViewModelProviderFactory());
  }
}
