/*
 * Groups six views of the feed screen under one object, with a CoordinatorLayout as the root.
 * Nothing here inflates or finds views. The views must come from one tree found by whoever builds
 * the binding, and getRoot returns that tree's root.
 */
package com.torribex.live.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Views of the layout that FeedBindingInflater inflates; every field is final and assigned
 * once, in the constructor.
 */
public final class FragmentFeedBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final ImageButton btnDirect;

  @NonNull
  public final ImageView fab;

  @NonNull
  public final RecyclerView rvContentList;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * This constructor does no lookup or check of its own. It takes the views as passed, and getRoot
   * later returns the first argument.
   */
  public FragmentFeedBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CircularProgressIndicator progressIndicator, @NonNull ImageButton btnDirect,
      @NonNull ImageView fab, @NonNull RecyclerView rvContentList,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.progressIndicator = progressIndicator;
    this.btnDirect = btnDirect;
    this.fab = fab;
    this.rvContentList = rvContentList;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}
