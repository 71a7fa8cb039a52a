package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.media3.ui.PlayerView;
import i2.a_2;

/**
 * Holds a FrameLayout root and a media3 PlayerView, both supplied by the caller.
 */
public final class FramePlayerBinding implements a_2 {
  public final FrameLayout rootView;

  public final PlayerView playerView;

  public FramePlayerBinding(FrameLayout rootView, PlayerView playerView) {
    this.rootView = rootView;
    this.playerView = playerView;
  }

  @Override
  public final View b() {
    return rootView;
  }
}
