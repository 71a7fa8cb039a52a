package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import i2.a_2;

public final class TwoImageBinding implements a_2 {
  public final ImageView leftImage;

  public final ImageView rightImage;

  public TwoImageBinding(ImageView leftImage, ImageView rightImage) {
    this.leftImage = leftImage;
    this.rightImage = rightImage;
  }

  /**
   * leftImage serves as the binding root; rightImage is never returned here.
   */
  @Override
  public final View b() {
    return leftImage;
  }
}
