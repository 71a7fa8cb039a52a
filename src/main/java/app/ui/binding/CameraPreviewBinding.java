/*
 * Groups a frame-layout root with a texture view and an image view, all supplied by the caller and
 * kept as final fields. Nothing is inflated or searched here; getRoot returns the frame so the
 * whole group can be added to a parent.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;


public final class CameraPreviewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Kept beside the thumbnail in the same frame, so both can be reached from one binding.
   */
  @NonNull
  public final TextureView videoTexture;

  @NonNull
  public final ImageView thumbnail;

  public CameraPreviewBinding(@NonNull FrameLayout rootView,
      @NonNull TextureView videoTexture, @NonNull ImageView thumbnail) {
    this.rootView = rootView;
    this.videoTexture = videoTexture;
    this.thumbnail = thumbnail;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
