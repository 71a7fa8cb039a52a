/*
 * Holds a ConstraintLayout root with a TextView and a ShapeableImageView, stored as given.
 * getRoot() returns the ConstraintLayout.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

public final class ConstraintTextAvatarBinding implements ViewBinding {
  public final ShapeableImageView authorIcon;

  public final ConstraintLayout rootLayout;

  public final TextView title;

  /**
   * Takes the TextView first and the root second, unlike the field order, so callers must follow
   * this parameter order.
   */
  public ConstraintTextAvatarBinding(TextView title, ConstraintLayout rootLayout,
      ShapeableImageView authorIcon) {
    this.rootLayout = rootLayout;
    this.title = title;
    this.authorIcon = authorIcon;
  }

  @Override
  public final View getRoot() {
    return rootLayout;
  }
}
