/*
 * Pairs a ConstraintLayout root with one MaterialButton. The constructor takes the root first and
 * stores both views as found by the caller, and getRoot() returns the ConstraintLayout.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

public final class ConstraintButtonBinding implements ViewBinding {
  public final MaterialButton actionButton;

  public final ConstraintLayout rootLayout;

  public ConstraintButtonBinding(ConstraintLayout rootLayout, MaterialButton actionButton) {
    this.rootLayout = rootLayout;
    this.actionButton = actionButton;
  }

  @Override
  public final View getRoot() {
    return rootLayout;
  }
}
