/*
 * Keeps a ConstraintLayout together with its title and subtitle texts and two nested bindings, all
 * passed in already found.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;


/**
 * ConstraintLayout root with two texts and two nested bindings; getRoot() returns only the outer root.
 */
public final class ConstraintTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ButtonBinding leftBinding;

  @NonNull
  public final LabeledViewsBinding replyBar;

  @NonNull
  public final TextView titleText;

  /**
   * subtitleText comes before titleText in the parameters, with the two nested bindings between
   * them; both are TextViews, so a swap compiles unnoticed.
   */
  public ConstraintTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView subtitleText, @NonNull ButtonBinding leftBinding,
      @NonNull LabeledViewsBinding replyBar, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.subtitleText = subtitleText;
    this.leftBinding = leftBinding;
    this.replyBar = replyBar;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
