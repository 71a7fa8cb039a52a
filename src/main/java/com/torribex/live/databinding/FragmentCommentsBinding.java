/*
 * Inflates fragment_comments and binds its eight required children into final fields. Both inflate
 * methods end in bind, which looks up each id in turn and throws on the first one not found.
 * Because the constructor is private, only bind can create an instance, so every instance has
 * passed those checks.
 */
package com.torribex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.torribex.live.R;
import com.torribex.live.presentation.views.ExpandedTouchRecyclerView;
import com.torribex.live.presentation.views.LiveInputTextView;
import com.torribex.live.presentation.views.TagProfilesHorizontalListView;

/** Binding of fragment_comments.xml, a post's comments screen (CommentsFragment). */
public final class FragmentCommentsBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FrameLayout flCommentsContainer;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageButton ibOptions;

  @NonNull
  public final ExpandedTouchRecyclerView rvComments;

  @NonNull
  public final CircularProgressIndicator pbLoading;

  @NonNull
  public final TagProfilesHorizontalListView tagProfilesListView;

  @NonNull
  public final LiveInputTextView litvInputCommentField;

  /**
   * Private, so bind is the only way in and every field has passed its null check.
   */
  private FragmentCommentsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull FrameLayout flCommentsContainer,
      @NonNull ImageButton backButton, @NonNull ImageButton ibOptions,
      @NonNull ExpandedTouchRecyclerView rvComments, @NonNull CircularProgressIndicator pbLoading,
      @NonNull TagProfilesHorizontalListView tagProfilesListView,
      @NonNull LiveInputTextView litvInputCommentField) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.flCommentsContainer = flCommentsContainer;
    this.backButton = backButton;
    this.ibOptions = ibOptions;
    this.rvComments = rvComments;
    this.pbLoading = pbLoading;
    this.tagProfilesListView = tagProfilesListView;
    this.litvInputCommentField = litvInputCommentField;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout_ attributes are not applied until the caller
    // supplies layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the CoordinatorLayout root itself. Attaching
    // happens just below, once, and only when asked.
    View root = inflater.inflate(R.layout.fragment_comments, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException with the resource name of the first missing child. */
  @NonNull
  public static FragmentCommentsBinding bind(@NonNull View rootView) {
    // Eight ids, in the same order as the indices cast below. Inserting an id shifts every later
    // index and breaks the casts in the constructor call.
    int[] ids = {R.id.appBarLayout, R.id.flCommentsContainer, R.id.backButton, R.id.ibOptions,
        R.id.rvComments, R.id.pbLoading, R.id.tagProfilesListView, R.id.litvInputCommentField};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(ids[i])));
      }
    }
    // Each cast must match the view type in the layout. For example, if index 4 is not an
    // ExpandedTouchRecyclerView, this throws ClassCastException even though the lookup succeeded.
    return new FragmentCommentsBinding((CoordinatorLayout) rootView, (AppBarLayout) views[0],
        (FrameLayout) views[1], (ImageButton) views[2], (ImageButton) views[3],
        (ExpandedTouchRecyclerView) views[4], (CircularProgressIndicator) views[5],
        (TagProfilesHorizontalListView) views[6], (LiveInputTextView) views[7]);
  }
}
