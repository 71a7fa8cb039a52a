/*
 * Pairs a FrameLayout root with one ImageView. The constructor stores both views as given and
 * getRoot() returns the FrameLayout, so finding the views is left to the caller.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;


public final class FrameImageBinding implements ViewBinding {
  public final FrameLayout frameRoot;

  public final ImageView thumbnail;

  public FrameImageBinding(FrameLayout frameRoot, ImageView thumbnail) {
    this.frameRoot = frameRoot;
    this.thumbnail = thumbnail;
  }

  @Override
  public final View getRoot() {
    return frameRoot;
  }
}
