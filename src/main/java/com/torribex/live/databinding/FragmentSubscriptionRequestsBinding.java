/*
 * Groups the subscription requests screen's views, an image button and a RecyclerView, under a
 * LinearLayout root. No lookup or check happens here, and getRoot returns the root.
 */
package com.torribex.live.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the layout that SubscriptionRequestsInflater inflates; every field is final and assigned
 * once, in the constructor.
 */
public final class FragmentSubscriptionRequestsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageButton backToLive2;

  @NonNull
  public final RecyclerView recyclerView2;

  /**
   * The caller must pass views from one inflated tree, since nothing here ties the button or the
   * list to rootView.
   */
  public FragmentSubscriptionRequestsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton backToLive2, @NonNull RecyclerView recyclerView2) {
    this.rootView = rootView;
    this.backToLive2 = backToLive2;
    this.recyclerView2 = recyclerView2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
