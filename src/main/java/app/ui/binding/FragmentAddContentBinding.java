/*
 * Groups the root ConstraintLayout of the add-content layout with its three MaterialButtons and a
 * BlurView close control, so a screen reads them as typed fields. The class does no lookups of its
 * own. Whoever builds it must pass every view, and getRoot returns the root passed first.
 */
package app.ui.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import eightbitlab.com.blurview.BlurView;

/**
 * Views of the layout that FragmentAddContentBindingInflater inflates; every field is final and assigned
 * once, in the constructor.
 */
public final class FragmentAddContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnCreateFlips;

  @NonNull
  public final MaterialButton btnCreateMessage;

  @NonNull
  public final MaterialButton btnCreatePost;

  /**
   * The close control is typed as a BlurView rather than a button, so clicks on it are handled
   * through the plain View API.
   */
  @NonNull
  public final BlurView closeButton;

  public FragmentAddContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnCreateFlips, @NonNull MaterialButton btnCreateMessage,
      @NonNull MaterialButton btnCreatePost, @NonNull BlurView closeButton) {
    this.rootView = rootView;
    this.btnCreateFlips = btnCreateFlips;
    this.btnCreateMessage = btnCreateMessage;
    this.btnCreatePost = btnCreatePost;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
