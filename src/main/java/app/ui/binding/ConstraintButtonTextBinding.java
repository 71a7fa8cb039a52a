package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import i2.a_2;

/**
 * Holds a ConstraintLayout root with a menu button and a title. The views come from the caller and
 * are not checked.
 */
public final class ConstraintButtonTextBinding implements a_2 {
  public final ConstraintLayout rootLayout;

  public final ImageButton menuButton;

  public final TextView titleText;

  public ConstraintButtonTextBinding(ConstraintLayout rootLayout, ImageButton menuButton, TextView titleText) {
    this.rootLayout = rootLayout;
    this.menuButton = menuButton;
    this.titleText = titleText;
  }

  @Override
  public final View b() {
    return rootLayout;
  }
}
