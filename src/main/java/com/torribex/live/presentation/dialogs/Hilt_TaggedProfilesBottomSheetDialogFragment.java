/*
 * Hilt base for a bottom-sheet dialog fragment. It wraps the host context in one
 * FragmentContextWrapper and lazily builds one FragmentComponentManager. On first attach it copies
 * an EventBus from the app component into the subclass's bus field. Both onAttach overloads create
 * the wrapper before inject(), so the component can be reached when injection runs.
 */
package com.torribex.live.presentation.dialogs;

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

import chat.dialogs.FragmentTaggedProfilesInflater;
import taggedprofiles.TaggedProfilesEntryPoint;

import app.di3.AppComponentImpl;


public abstract class Hilt_TaggedProfilesBottomSheetDialogFragment<TViewModel extends BaseViewModel, TViewBinding extends ViewBinding> extends BaseBottomDialogFragment<TViewModel, TViewBinding> implements GeneratedComponentManager<Object> {
  public FragmentContextWrapper componentManager;

  /**
   * True when Hilt's getContext fix is disabled; getContext() then keeps returning the wrapper
   * after the host context goes null.
   */
  public boolean contextReady;

  public volatile FragmentComponentManager generatedComponent;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public Hilt_TaggedProfilesBottomSheetDialogFragment() {
    // The binding inflater object is cast to a three-argument Kotlin function, the shape the base
    // constructor takes.
    super((kotlin.jvm.functions.Function3) FragmentTaggedProfilesInflater.INSTANCE, false);
  }

  /**
   * Returns null only when super.getContext() is null and no wrapper was ever marked ready. Otherwise it
   * creates the wrapper once and returns it.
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
      // Set only when the wrapper is created, so contextReady can be true only once
      // componentManager is non-null.
      contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    FragmentContextWrapper contextWrapper = componentManager;
    // True when no wrapper exists yet or the wrapper still leads to this activity; attaching to a
    // different activity makes checkState throw with the message below.
    boolean contextMisuse = contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity;
    String message = "onAttach called multiple times with different Context! Hilt Fragments should not be retained.";
    Preconditions.checkState(contextMisuse, message);
    initComponentManager();
    inject();
  }

  @Override
  public final void onAttach(Context context) {
    // androidx's Fragment.onAttach(Context) calls onAttach(Activity) when the host has an
    // activity, so the two calls below then do nothing new.
    super.onAttach(context);
    initComponentManager();
    inject();
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views see a fresh wrapper around this inflater, tied to this fragment, not the
    // cached componentManager.
    return layoutInflater
        .cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  @Override
  public final Object generatedComponent() {
    if (generatedComponent == null) {
      synchronized (componentLock) {
        if (generatedComponent == null) {
          generatedComponent = new FragmentComponentManager(this);
        }
      }
    }
    return generatedComponent.generatedComponent();
  }

  /**
   * Both onAttach forms call this. The flag is set before generatedComponent(), so the dependency is fetched only
   * once.
   */
  public final void inject() {
    if (!injected) {
      injected = true;
      TaggedProfilesEntryPoint entryPoint = (TaggedProfilesEntryPoint) generatedComponent();
      TaggedProfilesBottomSheetDialogFragment fragment = (TaggedProfilesBottomSheetDialogFragment) this;
      // The casts require the component to be an AppComponentImpl and this to be a
      // TaggedProfilesBottomSheetDialogFragment, or attach fails with ClassCastException.
      fragment.bus = (EventBus) ((AppComponentImpl) entryPoint).appComponent.fragmentDependencyProvider.get();
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory is layered over the default one, which still serves view models Hilt does not
    // build.
    return DefaultViewModelFactories.getFragmentFactory(this,
        super.getDefaultViewModelProviderFactory());
  }
}
