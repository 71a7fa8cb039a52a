/*
 * Groups the search-by-tag screen's views under a ConstraintLayout: an image button, a
 * RecyclerView and a text view. getRoot returns the root.
 */
package com.torribex.live.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the layout that SearchByTagInflater inflates; every field is final and assigned
 * once, in the constructor.
 */
public final class FragmentSearchByTagBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton container;

  @NonNull
  public final RecyclerView posts;

  @NonNull
  public final TextView query;

  /**
   * The parameters are named by type, not by field: imageButton goes to container, recyclerView to
   * posts and textView to query. Callers must pass them in that order.
   */
  public FragmentSearchByTagBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton imageButton, @NonNull RecyclerView recyclerView,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.container = imageButton;
    this.posts = recyclerView;
    this.query = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
