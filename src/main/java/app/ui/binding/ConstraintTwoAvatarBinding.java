package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import i2.a_2;

/**
 * Holds a ConstraintLayout root with two ShapeableImageViews. avatar and coverImage share a type,
 * so passing them swapped compiles.
 */
public final class ConstraintTwoAvatarBinding implements a_2 {
  public final ConstraintLayout rootLayout;

  public final ShapeableImageView avatar;

  public final ShapeableImageView coverImage;

  public ConstraintTwoAvatarBinding(ConstraintLayout rootLayout, ShapeableImageView avatar,
      ShapeableImageView coverImage) {
    this.rootLayout = rootLayout;
    this.avatar = avatar;
    this.coverImage = coverImage;
  }

  @Override
  public final View b() {
    return rootLayout;
  }
}
