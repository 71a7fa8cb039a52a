/*
 * Holds a LinearLayout root with an ImageView and a TextView stored as given. It has no inflate
 * method, so the caller finds the views, and getRoot() returns the LinearLayout.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;


public final class ImageTextPlainBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView thumbnail;

  public final TextView titleText;

  public ImageTextPlainBinding(LinearLayout rootView, ImageView thumbnail, TextView titleText) {
    this.rootView = rootView;
    this.thumbnail = thumbnail;
    this.titleText = titleText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
