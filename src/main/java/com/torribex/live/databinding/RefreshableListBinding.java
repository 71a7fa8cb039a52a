/*
 * Wraps R.layout.refreshable_list, whose root is a SwipeRefreshLayout, and exposes that one view
 * both as the root and as swipeRefresh. inflate adds the root to parent when asked and then calls
 * bind, which only casts.
 */
package com.torribex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.torribex.live.R;

/**
 * A list under a pull-to-refresh (R.layout.refreshable_list), whose spinner MultiActionHandler
 * stops once the list is refreshed.
 */
public final class RefreshableListBinding implements ViewBinding {
  @NonNull
  public final SwipeRefreshLayout rootView;

  /**
   * Always the same object as rootView, because bind passes one view for both.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  public RefreshableListBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshableListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.refreshable_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshableListBinding bind(@NonNull View rootView) {
    // The layout's root is the refresh layout itself.
    SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;
    // No lookup by id runs, so bind never throws for a missing view; a root of another type fails
    // at the cast with ClassCastException.
    return new RefreshableListBinding(swipeRefresh, swipeRefresh);
  }
}
