/*
 * Wraps a layout whose root is itself a text view. The constructor stores that one view in both
 * fields, so rootView and titleText always refer to the same object.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;


public final class TitleTextBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  /** The root itself, under the name its users read. */
  @NonNull
  public final TextView titleText;

  public TitleTextBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
    this.titleText = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
