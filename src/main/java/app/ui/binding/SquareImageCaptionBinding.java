/*
 * Holds a SquareFrameLayout root with an ImageView and a caption TextView, stored as given.
 * getRoot() returns the SquareFrameLayout.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torribex.live.presentation.views.SquareFrameLayout;

public final class SquareImageCaptionBinding implements ViewBinding {
  public final SquareFrameLayout rootView;

  public final TextView captionText;

  public final ImageView thumbnail;

  /**
   * The thumbnail comes before the caption in the arguments, though the fields list the caption
   * first.
   */
  public SquareImageCaptionBinding(SquareFrameLayout rootView, ImageView thumbnail, TextView captionText) {
    this.rootView = rootView;
    this.thumbnail = thumbnail;
    this.captionText = captionText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
