/*
 * Holds the video scale screen's ConstraintLayout root, its back, end and next buttons, a circular
 * progress indicator and a Media3 PlayerView. Each is handed in by the caller and stored
 * unchanged, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Views of the layout that PostVideoScaleInflater inflates; every field is final and assigned
 * once, in the constructor.
 */
public final class PostVideoScaleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final MaterialButton endButton;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final CircularProgressIndicator progressBar;

  @NonNull
  public final PlayerView playerView;

  /**
   * endButton and nextButton are both MaterialButtons and sit side by side in the parameters, so a
   * swap between them compiles and binds each field to the other button.
   */
  public PostVideoScaleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton backButton,
      @NonNull MaterialButton endButton, @NonNull MaterialButton nextButton,
      @NonNull CircularProgressIndicator progressBar, @NonNull PlayerView playerView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.endButton = endButton;
    this.nextButton = nextButton;
    this.progressBar = progressBar;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
