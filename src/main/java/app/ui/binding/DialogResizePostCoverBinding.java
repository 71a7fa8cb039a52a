/*
 * Holds the views of the post cover resize dialog exactly as the inflater passes them: a cancel
 * ImageButton, a done MaterialButton and a CustomGlideZoomImageView, under a ConstraintLayout
 * root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.torribex.live.presentation.views.zoom.CustomGlideZoomImageView;

/**
 * Views of the layout that PostCoverBindingInflater inflates; every field is final and assigned
 * once, in the constructor.
 */
public final class DialogResizePostCoverBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton buttonCancel;

  @NonNull
  public final MaterialButton buttonDone;

  @NonNull
  public final CustomGlideZoomImageView imageView;

  /**
   * Nothing is checked or looked up here, so each argument must already be the matching view of
   * the layout, since the constructor only assigns.
   */
  public DialogResizePostCoverBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton buttonCancel, @NonNull MaterialButton buttonDone,
      @NonNull CustomGlideZoomImageView imageView) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonDone = buttonDone;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
