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
  public final TextView rootView;

  @NonNull
  public final ConstraintLayout view;

  @NonNull
  public final ShapeableImageView imageView;

  public ItemStoryTemplateBinding(@NonNull TextView rootView, @NonNull ConstraintLayout view,
      @NonNull ShapeableImageView imageView) {
    this.rootView = rootView;
    this.view = view;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }
}
