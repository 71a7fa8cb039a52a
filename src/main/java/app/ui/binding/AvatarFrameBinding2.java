/*
 * Pairs a frame-layout root with the image view inside it. The constructor only stores the given
 * references, and getRoot returns the frame so it can be placed in a parent.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;


public final class AvatarFrameBinding2 implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView image;

  public AvatarFrameBinding2(@NonNull FrameLayout rootView, @NonNull ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
