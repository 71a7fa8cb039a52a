/*
 * Holds a SquareFrameLayout root with an ImageView and a TextView that the caller has already
 * found. The constructor stores them in final fields with no checks, and getRoot() returns the
 * SquareFrameLayout.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torribex.live.presentation.views.SquareFrameLayout;

public final class SquareImageTextBinding implements ViewBinding {
  public final SquareFrameLayout rootView;

  public final ImageView thumbnail;

  public final TextView titleText;

  public SquareImageTextBinding(SquareFrameLayout rootView, ImageView thumbnail, TextView titleText) {
    this.rootView = rootView;
    this.thumbnail = thumbnail;
    this.titleText = titleText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
