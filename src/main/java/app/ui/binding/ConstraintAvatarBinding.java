/*
 * Pairs a ConstraintLayout with one avatar image so callers reach both through typed fields once
 * the views have been found elsewhere.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * ConstraintLayout root with one avatar image; both are final and getRoot() returns the root.
 */
public final class ConstraintAvatarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView avatar;

  /**
   * Both arguments are stored as given, with no lookup or check that avatar lies inside rootView.
   */
  public ConstraintAvatarBinding(@NonNull ConstraintLayout rootView,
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
