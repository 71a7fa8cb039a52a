package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torribex.live.presentation.views.SquareFrameLayout;
import i2.a_2;

/**
 * Holds a SquareFrameLayout root with a thumbnail and a caption. The constructor takes thumbnail
 * before captionText.
 */
public final class SquareImageCaptionBinding implements a_2 {
  public final SquareFrameLayout rootView;

  public final TextView captionText;

  public final ImageView thumbnail;

  public SquareImageCaptionBinding(SquareFrameLayout rootView, ImageView thumbnail, TextView captionText) {
    this.rootView = rootView;
    this.thumbnail = thumbnail;
    this.captionText = captionText;
  }

  @Override
  public final View b() {
    return rootView;
  }
}
