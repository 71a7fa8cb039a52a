/*
 * Holds two MaterialTextView fields of a list header under a FrameLayout root, and getRoot returns
 * that root.
 */
package com.torribex.live.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.textview.MaterialTextView;

/**
 * Views of the layout that HeaderStatisticBindingInflater inflates; every field is final and assigned
 * once, in the constructor.
 */
public final class HeaderStatisticListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final MaterialTextView primaryTextView;

  @NonNull
  public final MaterialTextView amountTextView;

  /**
   * Both text parameters share one type, so a swap still compiles. primaryTextView must come
   * before amountTextView.
   */
  public HeaderStatisticListBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialTextView primaryTextView, @NonNull MaterialTextView amountTextView) {
    this.rootView = rootView;
    this.primaryTextView = primaryTextView;
    this.amountTextView = amountTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
