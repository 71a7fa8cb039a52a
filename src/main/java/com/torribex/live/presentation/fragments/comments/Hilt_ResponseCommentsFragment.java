/*
 * Adds injection support for the response-comments fragment on top of
 * AuthorizedBaseCommentsFragment. After each onAttach, the fragment context is wrapped once in a
 * FragmentContextWrapper. injectFragment then uses the FragmentComponentManager, made on first
 * demand, to fill bus, eventsHandler and pendingMedia on the ResponseCommentsFragment subclass.
 * getContext, the layout inflater and the default view model factory share that wrapper and
 * manager. Calls made before attach see a null context and uninjected fields.
 */
package com.torribex.live.presentation.fragments.comments;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import org.greenrobot.eventbus.EventBus;

import app.comments4.CommentsViewModel2;

import di.AttachedFilesFactory;
import app.di3.AppComponentImpl;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.comments6.ResponseCommentsBindingInflater;
import comments.ResponseCommentsEntryPoint;

public abstract class Hilt_ResponseCommentsFragment<VM extends CommentsViewModel2, VB extends ViewBinding> extends AuthorizedBaseCommentsFragment<VM, VB> implements GeneratedComponentManager<Object> {
  /**
   * One wrapper per fragment instance. It is not reset on detach.
   */
  public FragmentContextWrapper componentContext;
  /**
   * Example: while attached, the base context is non-null and getContext returns the wrapper.
   * After detach, it keeps doing so only if this is true.
   */
  public boolean hasWrappedContext;
  /**
   * Read without the lock in generatedComponent, so it is volatile.
   */
  public volatile FragmentComponentManager componentManager;
  public final Object componentLock = new Object();

  /**
   * Marked before injection starts, so later attaches never redo it, even after a failure.
   */
  public boolean injected = false;

  public Hilt_ResponseCommentsFragment() {
    super((kotlin.jvm.functions.Function3) ResponseCommentsBindingInflater.INSTANCE);
  }

  @Override
  public final Context getContext() {
    // Stays null before attach unless FragmentGetContextFix.isFragmentGetContextFixDisabled has flagged the wrapper. After that the cached wrapper
    // is always returned.
    if (super.getContext() == null && !hasWrappedContext) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    FragmentContextWrapper wrapper = componentContext;
    // The check only bites on a second attach. If the cached wrapper points at a different
    // activity, this throws.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentContext();
    injectFragment();
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentContext();
    injectFragment();
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Gives inflated views a context that is wrapped around this fragment.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final void ensureComponentContext() {
    // Runs only after super.onAttach or when the base context is non-null, so the wrapper is built
    // around a real base context.
    if (componentContext == null) {
      componentContext =
          (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasWrappedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    // Only the first caller builds the manager under componentLock; later calls return without
    // locking.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public final void injectFragment() {
    if (!injected) {
      injected = true;
      ResponseCommentsEntryPoint appEntryPoint = ((ResponseCommentsEntryPoint) generatedComponent());
      // The entry point must also be an AppComponentImpl so the providers and buildBindings can be
      // reached.
      AppComponentImpl component = (AppComponentImpl) appEntryPoint;
      ((ResponseCommentsFragment) this).bus = (EventBus) component.appComponent.fragmentDependencyProvider.get();
      ((ResponseCommentsFragment) this).eventsHandler = component.buildBindings();
      ((ResponseCommentsFragment) this).pendingMedia = (AttachedFilesFactory) component.attachedFilesFactoryProvider.get();
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hands the base factory to DefaultViewModelFactories and returns what it builds.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
