package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.material.textview.MaterialTextView;
import i2.a_2;

/**
 * Like ImageTextPlainBinding, but the title is a MaterialTextView. The views come from the caller
 * unchecked.
 */
public final class ImageTextViewBinding implements a_2 {
  public final LinearLayout rootView;

  public final ImageView thumbnail;

  public final MaterialTextView titleText;

  public ImageTextViewBinding(LinearLayout rootView, ImageView thumbnail, MaterialTextView titleText) {
    this.rootView = rootView;
    this.thumbnail = thumbnail;
    this.titleText = titleText;
  }

  @Override
  public final View b() {
    return rootView;
  }
}
