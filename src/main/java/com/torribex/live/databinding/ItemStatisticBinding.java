/*
 * Holds a statistic row's FrameLayout root and its two text views as passed to the public
 * constructor; there is no inflate or bind, so the inflating code finds both views itself.
 */
package com.torribex.live.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.textview.MaterialTextView;

/**
 * Views of the layout that ItemStatisticBindingInflater inflates; every field is final and assigned
 * once, in the constructor.
 */
public final class ItemStatisticBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final MaterialTextView primaryTextView;

  @NonNull
  public final MaterialTextView amountTextView;

  /**
   * Stores the arguments in order; primaryTextView and amountTextView share a type, so swapping
   * them still compiles.
   */
  public ItemStatisticBinding(@NonNull FrameLayout rootView,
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
