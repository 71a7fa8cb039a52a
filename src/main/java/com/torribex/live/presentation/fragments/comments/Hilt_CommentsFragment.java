package com.torribex.live.presentation.fragments.comments;

import dependency.FragmentDependency;

import app.comments4.CommentsViewModel2;

import Zb.g_2;
import Zb.k_2;

import di.AttachedFilesFactory;
import di.FragmentComponentImpl;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.d0_2;

import app.provider.b_2;

import i2.a_2;

import app.story.helpers.d_2;
import app.story.helpers.l_2;

import p5.u0_2;

import comments.CommentsEntryPoint;
import app.comments6.CommentsBindingInflater;

/**
 * Base for CommentsFragment. It injects eventBus, eventsHandler and pendingMedia from one
 * component, once per instance.
 */
public abstract class Hilt_CommentsFragment<VM extends CommentsViewModel2, VB extends a_2> extends AuthorizedBaseCommentsFragment<VM, VB> implements b_2 {
  public k_2 componentContext;
  public boolean hasWrappedContext;
  public volatile g_2 componentManager;
  public final Object componentLock = new Object();

  public boolean injected = false;

  public Hilt_CommentsFragment() {
    super(CommentsBindingInflater.INSTANCE);
  }

  @Override
  public final Context D() {
    // Null only before attach when l_2.N has not flagged a wrapper. Otherwise the cached wrapper
    // is returned.
    if (super.D() == null && !hasWrappedContext) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  @Override
  public final void S(Activity activity) {
    D = true;
    k_2 wrapper = componentContext;
    // Attaching again to a different activity fails. The existing wrapper must point at the same
    // one.
    u0_2.d(wrapper == null || g_2.b(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentContext();
    injectFragment();
  }

  /**
   * Unlike the other entry points, this one is not final. An override must call it so that the
   * wrapper and the injected fields get set.
   */
  @Override
  public void T(Context context) {
    super.T(context);
    ensureComponentContext();
    injectFragment();
  }

  @Override
  public final LayoutInflater Z(Bundle savedInstanceState) {
    LayoutInflater inflater = super.Z(savedInstanceState);
    // Inflated views receive a context that carries this fragment.
    return inflater.cloneInContext(new k_2(inflater, this));
  }

  public final void ensureComponentContext() {
    // Created only on first use. The flag records l_2.N for that same base context.
    if (componentContext == null) {
      componentContext =
          new k_2(super.D(), this);
      hasWrappedContext = l_2.N(super.D());
    }
  }

  @Override
  public final Object d() {
    // Double-checked locking on a volatile field, so only one manager is built across threads.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new g_2(this);
        }
      }
    }
    return componentManager.d();
  }

  public final void injectFragment() {
    if (!injected) {
      // Set first, so a lookup that throws leaves the fields unset and is not retried.
      injected = true;
      // All three fields come from this single component lookup.
      CommentsEntryPoint appEntryPoint = ((CommentsEntryPoint) d());
      FragmentComponentImpl component = (FragmentComponentImpl) appEntryPoint;
      ((CommentsFragment) this).eventBus = (FragmentDependency) component.appComponent.fragmentDependencyProvider.get();
      ((CommentsFragment) this).eventsHandler = component.filesCache();
      ((CommentsFragment) this).pendingMedia = (AttachedFilesFactory) component.attachedFilesFactoryProvider.get();
    }
  }

  @Override
  public final d0_2 j() {
    return d_2.l(this, super.j());
  }
}
