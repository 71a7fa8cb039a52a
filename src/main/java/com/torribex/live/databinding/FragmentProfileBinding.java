/*
 * Groups the profile screen's views: a progress indicator, a RecyclerView and two
 * SwipeRefreshLayout references, rootView and refreshLayout. The views are taken as given, and
 * getRoot returns rootView. The two refresh fields may point at the same layout or at different
 * ones, depending on what the caller passes.
 */
package com.torribex.live.databinding;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Views of the layout that ProfileBindingInflater inflates; every field is final and assigned
 * once, in the constructor.
 */
public final class FragmentProfileBinding implements ViewBinding {
  @NonNull
  public final SwipeRefreshLayout rootView;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final RecyclerView contentContainer;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * The first and last parameters share the SwipeRefreshLayout type, so swapping them still
   * compiles. The root must come first.
   */
  public FragmentProfileBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull CircularProgressIndicator progressIndicator, @NonNull RecyclerView contentContainer,
      @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.progressIndicator = progressIndicator;
    this.contentContainer = contentContainer;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }
}
