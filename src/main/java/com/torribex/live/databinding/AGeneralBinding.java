/*
 * Holds the views of a_general.xml. The inflate methods build the layout and hand its root to
 * bind, which finds six required children by id and wraps them in one immutable object. A missing
 * child stops construction with an exception, so a binding that exists has every field set.
 */
package com.torribex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.torribex.live.R;

/** Binding of a_general.xml, GeneralActivity's layout. */
public final class AGeneralBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final View leftView;

  @NonNull
  public final View middleView;

  @NonNull
  public final BottomAppBar bottomAppBar;

  @NonNull
  public final BottomNavigationView bottomNavigationView;

  @NonNull
  public final FloatingActionButton backHomeBtn;

  private AGeneralBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FragmentContainerView navHostFragment, @NonNull View leftView,
      @NonNull View middleView, @NonNull BottomAppBar bottomAppBar,
      @NonNull BottomNavigationView bottomNavigationView,
      @NonNull FloatingActionButton backHomeBtn) {
    this.rootView = rootView;
    this.navHostFragment = navHostFragment;
    this.leftView = leftView;
    this.middleView = middleView;
    this.bottomAppBar = bottomAppBar;
    this.bottomNavigationView = bottomNavigationView;
    this.backHomeBtn = backHomeBtn;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AGeneralBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have nothing to resolve against, so the caller
    // must give the view layout params when adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AGeneralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflater returns the layout's own root rather than
    // the parent, which bind needs. The parent here only supplies layout params.
    View root = inflater.inflate(R.layout.a_general, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException at this line.
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException with the resource name of the first missing child. */
  @NonNull
  public static AGeneralBinding bind(@NonNull View rootView) {
    // The order of ids is the order of views; the constructor call below reads them by index.
    // Reordering one without the other puts a view in the wrong field or throws
    // ClassCastException.
    int[] ids = {R.id.navHostFragment, R.id.leftView, R.id.middleView, R.id.bottomAppBar,
        R.id.bottomNavigationView, R.id.backHomeBtn};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(ids[i])));
      }
    }
    // The root itself must be a CoordinatorLayout, or this cast throws. Indices 1 and 2 stay plain
    // Views, so they need no cast.
    return new AGeneralBinding((CoordinatorLayout) rootView, (FragmentContainerView) views[0],
        views[1], views[2], (BottomAppBar) views[3], (BottomNavigationView) views[4],
        (FloatingActionButton) views[5]);
  }
}
