/*
 * Holds a ConstraintLayout root with two ShapeableImageViews. The constructor stores views the
 * caller found, and getRoot() returns the ConstraintLayout.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

public final class ConstraintTwoAvatarBinding implements ViewBinding {
  public final ConstraintLayout rootLayout;

  public final ShapeableImageView avatar;

  public final ShapeableImageView coverImage;

  /**
   * Both images share a type, so passing avatar and coverImage in the wrong order compiles but
   * swaps them.
   */
  public ConstraintTwoAvatarBinding(ConstraintLayout rootLayout, ShapeableImageView avatar,
      ShapeableImageView coverImage) {
    this.rootLayout = rootLayout;
    this.avatar = avatar;
    this.coverImage = coverImage;
  }

  @Override
  public final View getRoot() {
    return rootLayout;
  }
}
