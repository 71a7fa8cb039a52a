/*
 * Pairs a FrameLayout root with a Media3 PlayerView. Both are stored as given and no lookup
 * happens here. getRoot() returns the FrameLayout rather than the player.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.FrameLayout;

import androidx.media3.ui.PlayerView;

public final class FramePlayerBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final PlayerView playerView;

  public FramePlayerBinding(FrameLayout rootView, PlayerView playerView) {
    this.rootView = rootView;
    this.playerView = playerView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
