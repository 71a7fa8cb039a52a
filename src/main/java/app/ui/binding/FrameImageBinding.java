package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import i2.a_2;

/**
 * Holds a FrameLayout root and one thumbnail, both passed in by the caller.
 */
public final class FrameImageBinding implements a_2 {
  public final FrameLayout frameRoot;

  public final ImageView thumbnail;

  public FrameImageBinding(FrameLayout frameRoot, ImageView thumbnail) {
    this.frameRoot = frameRoot;
    this.thumbnail = thumbnail;
  }

  @Override
  public final View b() {
    return frameRoot;
  }
}
