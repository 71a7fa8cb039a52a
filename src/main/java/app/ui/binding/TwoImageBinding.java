/*
 * Holds two ImageViews with no container. getRoot() returns leftImage, so that view stands as the
 * outermost view for any ViewBinding caller.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.ImageView;


public final class TwoImageBinding implements ViewBinding {
  public final ImageView leftImage;

  public final ImageView rightImage;

  public TwoImageBinding(ImageView leftImage, ImageView rightImage) {
    this.leftImage = leftImage;
    this.rightImage = rightImage;
  }

  @Override
  public final View getRoot() {
    return leftImage;
  }
}
