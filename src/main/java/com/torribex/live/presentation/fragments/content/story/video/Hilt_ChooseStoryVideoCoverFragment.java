/*
 * Sets up the story video-cover chooser with its binding inflater and Hilt-style injection. The
 * constructor supplies ChooseStoryVideoCoverBindingInflater.INSTANCE to BaseDialogFragment. On
 * attach the fragment context wrapper is built once, and inject() then reads the lazily created
 * component and assigns the app component's fragmentDependencyProvider EventBus to the subclass's
 * bus field. After that, getContext() and the cloned layout inflater expose wrapped contexts, and
 * view models are created through a factory from DefaultViewModelFactories.
 */
package com.torribex.live.presentation.fragments.content.story.video;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import org.greenrobot.eventbus.EventBus;

import app.story.ChooseStoryVideoCoverBindingInflater;
import app.story.ChooseStoryVideoCoverComponent;
import app.di3.AppComponentImpl;
import app.stories2.BaseViewModel;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.torribex.live.presentation.fragments.base.BaseDialogFragment;

public abstract class Hilt_ChooseStoryVideoCoverFragment<TViewModel extends BaseViewModel, TViewBinding extends ViewBinding> extends BaseDialogFragment<TViewModel, TViewBinding> implements GeneratedComponentManager<Object> {
  public FragmentContextWrapper componentContext;

  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public boolean disableGetContextFix;

  public Hilt_ChooseStoryVideoCoverFragment() {
    // The binding inflater singleton is cast to Kotlin's Function3 for the base constructor; an
    // instance that is not a Function3 would throw ClassCastException here.
    super((kotlin.jvm.functions.Function3) ChooseStoryVideoCoverBindingInflater.INSTANCE);
  }

  @Override
  public final Context getContext() {
    // A null super context gives null unless the flag is already true, and the flag is only ever
    // written once the wrapper exists.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  public final void initializeComponentContext() {
    if (componentContext == null) {
      // Skipped once the wrapper exists, so a context change after the first attach does not
      // rebuild it.
      componentContext = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final void inject() {
    if (!injected) {
      injected = true;
      // The component must be an AppComponentImpl and this a ChooseStoryVideoCoverFragment, or a
      // ClassCastException is thrown; the injected flag is already true by then.
      ChooseStoryVideoCoverComponent component = (ChooseStoryVideoCoverComponent) generatedComponent();
      ((ChooseStoryVideoCoverFragment) this).bus = (EventBus) ((AppComponentImpl) component).appComponent.fragmentDependencyProvider.get();
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // IllegalStateException when a repeated attach comes from an activity different from the one
    // behind the existing wrapper.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public final void onAttach(Context context) {
    // Called after the superclass attach; if that already led to the Activity overload, both calls
    // below return without work.
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflation through the returned clone uses a context wrapper bound to this fragment.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      // Double-checked lock on a volatile field: one FragmentComponentManager per fragment, fully built before other
      // threads see it.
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
    // The superclass's factory is passed to DefaultViewModelFactories.getFragmentFactory along
    // with this fragment.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
