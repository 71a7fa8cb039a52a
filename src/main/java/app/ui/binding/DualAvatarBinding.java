package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * The root is itself a ShapeableImageView, separate from the avatar field; getRoot() returns the root.
 */
public final class DualAvatarBinding implements ViewBinding {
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
  public final View getRoot() {
    return rootView;
  }
}
