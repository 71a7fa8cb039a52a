/*
 * Holds a LinearLayout root with an ImageView and a MaterialTextView stored as given. Nothing is
 * inflated or looked up here, so the caller supplies the found views, and getRoot() returns the
 * LinearLayout.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.material.textview.MaterialTextView;

public final class ImageTextViewBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView thumbnail;

  public final MaterialTextView titleText;

  public ImageTextViewBinding(LinearLayout rootView, ImageView thumbnail, MaterialTextView titleText) {
    this.rootView = rootView;
    this.thumbnail = thumbnail;
    this.titleText = titleText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
