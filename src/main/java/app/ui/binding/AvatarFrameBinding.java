/*
 * Holds a FrameLayout root with a close button and an avatar image, all found beforehand;
 * getRoot() returns the frame.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;

import com.google.android.material.imageview.ShapeableImageView;

public final class AvatarFrameBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ShapeableImageView avatar;

  /**
   * Arguments are stored exactly as given, root first, with no check that the two children sit
   * inside the root.
   */
  public AvatarFrameBinding(@NonNull FrameLayout rootView, @NonNull ImageButton closeButton,
      @NonNull ShapeableImageView avatar) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.avatar = avatar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
