package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * The root is itself a ShapeableImageView, separate from the avatar field; b() returns the root.
 */
public final class DualAvatarBinding implements i2.a_2 {
  @NonNull
  public final ShapeableImageView rootView;

  @NonNull
  public final ShapeableImageView avatar;

  public DualAvatarBinding(@NonNull ShapeableImageView rootView,
      @NonNull ShapeableImageView avatar) {
    this.rootView = rootView;
    this.avatar = avatar;
  }

  @Override
  @NonNull
  public final View b() {
    return rootView;
  }
}
