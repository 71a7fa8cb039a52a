package com.torribex.live.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Views of the layout that FlipCarouselInflater inflates; every field is final and assigned
 * once, in the constructor.
 */
public final class ItemFlipCarouselBinding implements ViewBinding {
  @NonNull
  public final ShapeableImageView rootView;

  @NonNull
  public final ShapeableImageView avatar;

  public ItemFlipCarouselBinding(@NonNull ShapeableImageView rootView,
      @NonNull ShapeableImageView avatar) {
    this.rootView = rootView;
    this.avatar = avatar;
  }

  @Override
  @NonNull
  public ShapeableImageView getRoot() {
    return rootView;
  }
}
