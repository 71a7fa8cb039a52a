/*
 * Binds the feed stories layout, whose root is a FrameLayout and whose children get no fields.
 * inflate builds the tree and attaches it only on request. It then passes the root to bind, which
 * casts it and wraps it.
 */
package com.torribex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torribex.live.R;

/**
 * The feed's stories screen (R.layout.fragment_feed_stories), which FeedStoriesInflater inflates.
 */
public final class FragmentFeedStoriesBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public FragmentFeedStoriesBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedStoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view below leaves attachment to the caller's flag. A
    // non-null parent still shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_feed_stories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedStoriesBinding bind(@NonNull View rootView) {
    // A root of any type other than FrameLayout makes this cast throw ClassCastException.
    return new FragmentFeedStoriesBinding((FrameLayout) rootView);
  }
}
