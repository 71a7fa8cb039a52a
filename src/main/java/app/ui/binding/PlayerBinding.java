/*
 * Wraps a story video page whose ConstraintLayout root holds a media3 PlayerView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.torribex.live.R;

import androidx.viewbinding.ViewBinding;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;


public final class PlayerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PlayerView videoView;

  public PlayerBinding(@NonNull ConstraintLayout rootView, @NonNull PlayerView videoView) {
    this.rootView = rootView;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** A story's video page (item_story_video). */
  @NonNull
  public static PlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the layout root, not parent, is returned; attaching is done
    // afterwards with addView.
    View root = inflater.inflate(R.layout.item_story_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root cast requires a ConstraintLayout. The PlayerView is found with plain findViewById,
    // whose generic return type needs no cast.
    return new PlayerBinding((ConstraintLayout) root, root.findViewById(R.id.videoView));
  }
}
