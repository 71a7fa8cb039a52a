/*
 * Holds the views of the link editing screen: a BlurView root with a back button, two text fields
 * and a done button. The constructor takes views already looked up and stores them unchanged, and
 * getRoot hands back the blur root.
 */
package databinding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import eightbitlab.com.blurview.BlurView;

/**
 * Views of the link screen's layout that UpdateLinkContentBindingInflater inflates: the blurred
 * root, back, the link's address and text fields, and done.
 */
public final class UpdateLinkContentBinding implements ViewBinding {
  @NonNull
  public final BlurView rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final EditText linkEditText;

  @NonNull
  public final EditText descriptionEditText;

  @NonNull
  public final Button doneButton;

  /**
   * Argument order matters: link and description are both EditText, so swapping them still
   * compiles.
   */
  public UpdateLinkContentBinding(@NonNull BlurView rootView, @NonNull ImageButton backButton,
      @NonNull EditText linkEditText, @NonNull EditText descriptionEditText,
      @NonNull Button doneButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.linkEditText = linkEditText;
    this.descriptionEditText = descriptionEditText;
    this.doneButton = doneButton;
  }

  @Override
  @NonNull
  public BlurView getRoot() {
    return rootView;
  }
}
