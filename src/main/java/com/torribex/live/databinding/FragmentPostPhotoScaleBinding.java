/*
 * Groups the photo post scaling screen's views under a ConstraintLayout root. These are an image
 * button, three material buttons, a CustomGlideZoomImageView preview and a RecyclerView. The views
 * are taken as given, with no lookup here, and getRoot returns the root they belong to.
 */
package com.torribex.live.databinding;

import android.view.View;
import android.widget.ImageButton;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.torribex.live.presentation.views.zoom.CustomGlideZoomImageView;

/**
 * Views of the layout that PostPhotoScaleBindingInflater inflates; every field is final and assigned
 * once, in the constructor.
 */
public final class FragmentPostPhotoScaleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final MaterialButton mbNext;

  @NonNull
  public final MaterialButton mbOriginal;

  @NonNull
  public final MaterialButton mbSquare;

  @NonNull
  public final CustomGlideZoomImageView ivMediaPreview;

  @NonNull
  public final RecyclerView rvFilters;

  /**
   * Three MaterialButton parameters sit next to each other, so a swapped argument still compiles.
   * The order mbNext, mbOriginal, mbSquare must match what the caller passes.
   */
  public FragmentPostPhotoScaleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton ibBack, @NonNull MaterialButton mbNext,
      @NonNull MaterialButton mbOriginal, @NonNull MaterialButton mbSquare,
      @NonNull CustomGlideZoomImageView ivMediaPreview, @NonNull RecyclerView rvFilters) {
    this.rootView = rootView;
    this.ibBack = ibBack;
    this.mbNext = mbNext;
    this.mbOriginal = mbOriginal;
    this.mbSquare = mbSquare;
    this.ivMediaPreview = ivMediaPreview;
    this.rvFilters = rvFilters;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
