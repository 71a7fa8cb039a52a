/*
 * Holds a ConstraintLayout root with an ImageButton and a TextView, stored exactly as the caller
 * passes them. Nothing is looked up here, and getRoot() returns the ConstraintLayout given first
 * to the constructor.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintButtonTextBinding implements ViewBinding {
  public final ConstraintLayout rootLayout;

  public final ImageButton menuButton;

  public final TextView titleText;

  public ConstraintButtonTextBinding(ConstraintLayout rootLayout, ImageButton menuButton, TextView titleText) {
    this.rootLayout = rootLayout;
    this.menuButton = menuButton;
    this.titleText = titleText;
  }

  @Override
  public final View getRoot() {
    return rootLayout;
  }
}
