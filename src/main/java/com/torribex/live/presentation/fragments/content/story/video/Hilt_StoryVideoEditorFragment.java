/*
 * Prepares the story video editor dialog: it supplies a binding inflater to BaseDialogFragment,
 * lets the bottom bar's visibility follow hidesBottomBar(), and injects an EventBus. Attach
 * callbacks first build the fragment context wrapper, then inject() reads the component from a
 * FragmentComponentManager created on demand and stores the app component's
 * fragmentDependencyProvider value in the subclass's bus field. getContext() and the layout
 * inflater return wrapped contexts from then on.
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

import app.story.StoryVideoEditorBindingInflater;
import app.story.StoryDirections;
import app.di3.AppComponentImpl;
import app.stories2.BaseViewModel;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.torribex.live.presentation.fragments.base.BaseDialogFragment;

public abstract class Hilt_StoryVideoEditorFragment<TViewModel extends BaseViewModel, TViewBinding extends ViewBinding> extends BaseDialogFragment<TViewModel, TViewBinding> implements GeneratedComponentManager<Object> {
  public FragmentContextWrapper componentContext;

  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Raised before the component lookup, so a later inject() call skips the lookup entirely.
   */
  public boolean injected = false;

  public boolean disableGetContextFix;

  public Hilt_StoryVideoEditorFragment() {
    // With no argument, StoryVideoEditorBindingInflater.INSTANCE is cast to Function3 and passed
    // on; a failing cast throws ClassCastException.
    super((kotlin.jvm.functions.Function3) StoryVideoEditorBindingInflater.INSTANCE);
  }

  /** The fragment names the binding's inflate, which is the same inflater. */
  public Hilt_StoryVideoEditorFragment(kotlin.jvm.functions.Function3 inflater) {
    super(inflater);
  }

  /** Whether the bottom bar is hidden while the editor shows. */
  public boolean hidesBottomBar() {
    return true;
  }

  @Override
  protected boolean getShowsBottomBar() {
    // Inverts hidesBottomBar(): with its default of true this reports false, and an override that
    // returns false makes this report true.
    return !hidesBottomBar();
  }

  @Override
  public final Context getContext() {
    // Returns null whenever super.getContext() is null, unless the flag was set, which only happens once
    // the wrapper exists.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  public final void initializeComponentContext() {
    if (componentContext == null) {
      // Runs once per instance; the flag is read from the same context as the wrapper.
      componentContext = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final void inject() {
    if (!injected) {
      injected = true;
      // generatedComponent() must return an AppComponentImpl and this must be a StoryVideoEditorFragment, or a
      // ClassCastException is thrown.
      StoryDirections component = (StoryDirections) generatedComponent();
      ((StoryVideoEditorFragment) this).bus = (EventBus) ((AppComponentImpl) component).appComponent.fragmentDependencyProvider.get();
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Lets a first attach through, and a repeat only with the same activity; anything else throws
    // IllegalStateException.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public final void onAttach(Context context) {
    // The androidx Fragment's onAttach(Context) forwards to onAttach(Activity) when a host
    // activity exists, so the calls below may find the work already done.
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone carries a fragment-bound context wrapper, so views inflated with it see this
    // fragment's wrapped context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked lock on the volatile field, so one FragmentComponentManager is created and
    // other threads see it fully built.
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
    // Not cached: super.getDefaultViewModelProviderFactory() is passed through DefaultViewModelFactories.getFragmentFactory on every call.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
