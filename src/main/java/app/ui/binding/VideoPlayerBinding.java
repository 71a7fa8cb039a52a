package app.ui.binding;

import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import app.ui.base.LayoutBinding;

public final class VideoPlayerBinding implements LayoutBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextureView videoTexture;

  @NonNull
  public final ImageView thumbnail;

  public VideoPlayerBinding(@NonNull FrameLayout rootView, @NonNull TextureView videoTexture,
      @NonNull ImageView thumbnail) {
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
