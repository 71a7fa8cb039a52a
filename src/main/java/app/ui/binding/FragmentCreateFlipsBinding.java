package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.textview.MaterialTextView;
import com.torribex.live.presentation.views.videotrimmin.VideoTrimmerView;

/**
 * Views of the layout that CreateFlipsBindingInflater inflates; every field is final and assigned
 * once, in the constructor.
 */
public final class FragmentCreateFlipsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton buttonBack;

  @NonNull
  public final MaterialTextView textTitle;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final VideoTrimmerView trimmer;

  public FragmentCreateFlipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton buttonBack, @NonNull MaterialTextView textTitle,
      @NonNull ImageView playButton, @NonNull PlayerView playerView,
      @NonNull VideoTrimmerView trimmer) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.textTitle = textTitle;
    this.playButton = playButton;
    this.playerView = playerView;
    this.trimmer = trimmer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
