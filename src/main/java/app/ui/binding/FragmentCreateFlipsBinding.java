/*
 * Holds the typed views of a video editing screen: a root ConstraintLayout, back and next
 * controls, a play/pause image, a media3 PlayerView and a VideoTrimmerView. The caller supplies
 * every view. No player or listener is attached here, so wiring playback to the trimmer is left to
 * the holder of this binding.
 */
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
  public final ImageButton btnBack;

  /**
   * btnNext is a MaterialTextView, not a button. It needs a click listener set like any other
   * view.
   */
  @NonNull
  public final MaterialTextView btnNext;

  @NonNull
  public final ImageView ivPlayPause;

  @NonNull
  public final PlayerView videoView;

  /**
   * Despite its field name, videoSeekBar is typed as the project's VideoTrimmerView.
   */
  @NonNull
  public final VideoTrimmerView videoSeekBar;

  public FragmentCreateFlipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnBack, @NonNull MaterialTextView btnNext,
      @NonNull ImageView ivPlayPause, @NonNull PlayerView videoView,
      @NonNull VideoTrimmerView videoSeekBar) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnNext = btnNext;
    this.ivPlayPause = ivPlayPause;
    this.videoView = videoView;
    this.videoSeekBar = videoSeekBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
