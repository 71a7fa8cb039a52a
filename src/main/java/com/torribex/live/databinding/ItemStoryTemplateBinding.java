/*
 * Holds a story template item's ConstraintLayout root with its text and image views, exactly as
 * passed in; no lookups or checks happen here.
 */
package com.torribex.live.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Views of the layout that ItemStoryTemplateBindingInflater inflates; every field is final and assigned
 * once, in the constructor.
 */
public final class ItemStoryTemplateBinding implements ViewBinding {
  @NonNull
  public final TextView textView;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView imageView;

  /**
   * Unlike the other bindings, the root is the second parameter, after textView, so callers must
   * pass arguments in this order.
   */
  public ItemStoryTemplateBinding(@NonNull TextView textView, @NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView imageView) {
    this.textView = textView;
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
