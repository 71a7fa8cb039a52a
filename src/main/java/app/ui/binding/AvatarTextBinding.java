package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

public final class AvatarTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final TextView titleText;

  /**
   * titleText is the first argument, ahead of rootView and unlike the field order; getRoot() returns the
   * ConstraintLayout root.
   */
  public AvatarTextBinding(@NonNull TextView titleText, @NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView avatar) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
