/*
 * Binds the video post preview layout and checks for its two required children. inflate builds the
 * layout detached and delegates to bind. bind looks up the back button and then the player, and
 * either returns a binding with both or throws naming the first missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torribex.live.R;

/**
 * The video post's preview (R.layout.fragment_post_video_preview) that PostVideoPreviewFragment binds:
 * its back button and player.
 */
public final class FragmentVideoViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView backButton;

  @NonNull
  public final PlayerView playerView;

  public FragmentVideoViewBinding(@NonNull LinearLayout rootView, @NonNull TextView backButton,
      @NonNull PlayerView playerView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_post_video_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoViewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id set to that view, so the message names it.
    missingId: {
      // Field names differ from the layout ids: backButton is the view with id
      // cardItemCloseButton, and playerView below has id storyVideoEditorPlayerView.
      id = R.id.cardItemCloseButton;
      TextView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.storyVideoEditorPlayerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      // If only the player is missing, id is R.id.storyVideoEditorPlayerView when the block is
      // left, so the message ends in id/storyVideoEditorPlayerView.
      if (playerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException here.
      return new FragmentVideoViewBinding((LinearLayout) rootView, backButton, playerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
