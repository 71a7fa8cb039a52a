/*
 * Injects the comments fragment on top of AuthorizedBaseCommentsFragment. On attach, the context
 * is wrapped once. injectFragment then asks the lazily made FragmentComponentManager for the
 * component, casts it to CommentsEntryPoint and AppComponentImpl, and fills three subclass fields:
 * bus, eventsHandler and pendingMedia. getContext, the layout inflater and the view model factory
 * all use the same cached wrapper or manager. Both casts, to the entry point and to
 * CommentsFragment, must hold or injection throws.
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

import comments.CommentsEntryPoint;
import app.comments6.CommentsBindingInflater;

public abstract class Hilt_CommentsFragment<VM extends CommentsViewModel2, VB extends ViewBinding> extends AuthorizedBaseCommentsFragment<VM, VB> implements GeneratedComponentManager<Object> {
  /**
   * Created on the first attach and kept afterwards. getContext returns it and the activity check
   * reads it.
   */
  public FragmentContextWrapper componentContext;
  public boolean hasWrappedContext;
  /**
   * Volatile so that the unlocked check in generatedComponent sees a fully constructed manager.
   */
  public volatile FragmentComponentManager componentManager;
  public final Object componentLock = new Object();

  /**
   * Guards injectFragment. It is set before the lookups, so a throw partway through leaves the
   * fields unset for good.
   */
  public boolean injected = false;

  public Hilt_CommentsFragment() {
    super((kotlin.jvm.functions.Function3) CommentsBindingInflater.INSTANCE);
  }

  @Override
  public final Context getContext() {
    // Null only before attach when FragmentGetContextFix.isFragmentGetContextFixDisabled has not flagged a wrapper. Otherwise the cached wrapper
    // is returned.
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
    // A first attach passes because there is no wrapper yet. Reattaching to a different activity
    // throws IllegalStateException.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentContext();
    injectFragment();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentContext();
    injectFragment();
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated for this fragment get a context wrapped around the fragment itself.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final void ensureComponentContext() {
    // Created only on first use. The flag records FragmentGetContextFix.isFragmentGetContextFixDisabled for that same base context.
    if (componentContext == null) {
      componentContext =
          (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasWrappedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking keeps manager creation to one instance across threads.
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
      CommentsEntryPoint appEntryPoint = ((CommentsEntryPoint) generatedComponent());
      // The component object has to be an AppComponentImpl so that the three providers below can
      // be reached.
      AppComponentImpl component = (AppComponentImpl) appEntryPoint;
      ((CommentsFragment) this).bus = (EventBus) component.appComponent.fragmentDependencyProvider.get();
      ((CommentsFragment) this).eventsHandler = component.buildBindings();
      ((CommentsFragment) this).pendingMedia = (AttachedFilesFactory) component.attachedFilesFactoryProvider.get();
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The base factory is passed through DefaultViewModelFactories, which wraps it for this
    // fragment.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
