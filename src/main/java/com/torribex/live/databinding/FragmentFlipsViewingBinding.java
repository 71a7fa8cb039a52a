/*
 * Groups the flips viewing screen's views under a ConstraintLayout: a ViewPager2, a
 * MaterialTextView and five image views. This class neither creates nor finds any view. It keeps
 * references to the views it is given, and getRoot returns the root.
 */
package com.torribex.live.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.textview.MaterialTextView;

/**
 * Views of the layout that FragmentFlipsViewingBindingInflater inflates; every field is final and assigned
 * once, in the constructor.
 */
public final class FragmentFlipsViewingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView flipsFavourite;

  @NonNull
  public final ImageView buttonsLayout;

  @NonNull
  public final ImageView flipsShare;

  @NonNull
  public final ImageView flipsMore;

  @NonNull
  public final ImageView flipsComment;

  @NonNull
  public final MaterialTextView flipDescription;

  @NonNull
  public final ViewPager2 flipsViewPager;

  /**
   * Five ImageView parameters sit in a row, so swapping two of them still compiles but binds the
   * wrong view to a field. Callers must keep this order.
   */
  public FragmentFlipsViewingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView flipsFavourite, @NonNull ImageView buttonsLayout,
      @NonNull ImageView flipsShare, @NonNull ImageView flipsMore, @NonNull ImageView flipsComment,
      @NonNull MaterialTextView flipDescription, @NonNull ViewPager2 flipsViewPager) {
    this.rootView = rootView;
    this.flipsFavourite = flipsFavourite;
    this.buttonsLayout = buttonsLayout;
    this.flipsShare = flipsShare;
    this.flipsMore = flipsMore;
    this.flipsComment = flipsComment;
    this.flipDescription = flipDescription;
    this.flipsViewPager = flipsViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
