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

import app.comments6.ResponseCommentsBindingInflater;
import comments.ResponseCommentsEntryPoint;

/**
 * Base for ResponseCommentsFragment. Its three fields are injected together, at most once, from
 * one component.
 */
public abstract class Hilt_ResponseCommentsFragment<VM extends CommentsViewModel2, VB extends a_2> extends AuthorizedBaseCommentsFragment<VM, VB> implements b_2 {
  public k_2 componentContext;
  public boolean hasWrappedContext;
  public volatile g_2 componentManager;
  public final Object componentLock = new Object();

  public boolean injected = false;

  public Hilt_ResponseCommentsFragment() {
    super(ResponseCommentsBindingInflater.INSTANCE);
  }

  @Override
  public final Context D() {
    // Stays null before attach unless l_2.N has flagged the wrapper. After that the cached wrapper
    // is always returned.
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
    // Fails when the stored wrapper came from another activity, for example when the fragment is
    // reattached after being retained.
    u0_2.d(wrapper == null || g_2.b(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentContext();
    injectFragment();
  }

  @Override
  public final void T(Context context) {
    // The base handling runs before the guarded setup. Repeat calls only re-run the base part.
    super.T(context);
    ensureComponentContext();
    injectFragment();
  }

  @Override
  public final LayoutInflater Z(Bundle savedInstanceState) {
    LayoutInflater inflater = super.Z(savedInstanceState);
    // Views inflated here see a context linked to this fragment.
    return inflater.cloneInContext(new k_2(inflater, this));
  }

  public final void ensureComponentContext() {
    // The wrapper is fixed at first use and never rebuilt for a new base context.
    if (componentContext == null) {
      componentContext =
          new k_2(super.D(), this);
      hasWrappedContext = l_2.N(super.D());
    }
  }

  @Override
  public final Object d() {
    // The lock is taken only while the manager is still null, and it is checked again inside the
    // lock so just one instance is made.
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
      // Marked before the lookup, so a throwing lookup is not attempted again.
      injected = true;
      ResponseCommentsEntryPoint appEntryPoint = ((ResponseCommentsEntryPoint) d());
      // One component supplies eventBus, eventsHandler and pendingMedia, so all three come from
      // the same instance.
      FragmentComponentImpl component = (FragmentComponentImpl) appEntryPoint;
      ((ResponseCommentsFragment) this).eventBus = (FragmentDependency) component.appComponent.fragmentDependencyProvider.get();
      ((ResponseCommentsFragment) this).eventsHandler = component.filesCache();
      ((ResponseCommentsFragment) this).pendingMedia = (AttachedFilesFactory) component.attachedFilesFactoryProvider.get();
    }
  }

  @Override
  public final d0_2 j() {
    return d_2.l(this, super.j());
  }
}
