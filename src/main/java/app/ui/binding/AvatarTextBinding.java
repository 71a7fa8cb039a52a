package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

public final class AvatarTextBinding implements i2.a_2 {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final TextView titleText;

  /**
   * titleText is the first argument, ahead of rootView and unlike the field order; b() returns the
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
  public final View b() {
    return rootView;
  }
}
