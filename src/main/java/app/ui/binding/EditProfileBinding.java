/*
 * Holds the eighteen views of the edit profile screen as the inflater passes them and returns the
 * ConstraintLayout root; nothing is looked up or checked. The fields form groups: four buttons,
 * five text inputs, three error texts, three input layouts, a profile tag list and the user image.
 * The name, surname and nickname each have an input, an error text and a TextInputLayout, while
 * the description and link have only an input.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.torribex.live.presentation.views.TagProfilesHorizontalListView;

/**
 * Views of the layout that EditProfileBindingInflater inflates (named as EditProfileFragment reads them); every field is final and assigned
 * once, in the constructor.
 */
public final class EditProfileBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final MaterialButton changePhotoButton;

  @NonNull
  public final MaterialButton copyLinkButton;

  @NonNull
  public final TextInputEditText nameInput;

  @NonNull
  public final TextInputEditText surnameInput;

  @NonNull
  public final TextInputEditText nicknameInput;

  @NonNull
  public final TextInputEditText descriptionInput;

  @NonNull
  public final TextInputEditText linkInput;

  /**
   * The three error texts are separate MaterialTextViews, not the error slot of the matching
   * TextInputLayout, and this binding links neither to the other.
   */
  @NonNull
  public final MaterialTextView nameError;

  @NonNull
  public final MaterialTextView nicknameError;

  @NonNull
  public final MaterialTextView surnameError;

  @NonNull
  public final TextInputLayout nicknameLayout;

  @NonNull
  public final TextInputLayout nameLayout;

  @NonNull
  public final TextInputLayout surnameLayout;

  @NonNull
  public final TagProfilesHorizontalListView searchProfilesList;

  @NonNull
  public final ShapeableImageView userImage;

  /**
   * The parameter order is not consistent across groups: inputs run name, surname, nickname,
   * errors run name, nickname, surname, and layouts run nickname, name, surname. Many arguments
   * share a type, so a call that swaps two of them compiles and binds the wrong view; check each
   * position against its parameter name.
   */
  public EditProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton saveButton, @NonNull ImageButton backButton,
      @NonNull MaterialButton changePhotoButton, @NonNull MaterialButton copyLinkButton,
      @NonNull TextInputEditText nameInput, @NonNull TextInputEditText surnameInput,
      @NonNull TextInputEditText nicknameInput, @NonNull TextInputEditText descriptionInput,
      @NonNull TextInputEditText linkInput,
      @NonNull MaterialTextView nameError,
      @NonNull MaterialTextView nicknameError,
      @NonNull MaterialTextView surnameError, @NonNull TextInputLayout nicknameLayout,
      @NonNull TextInputLayout nameLayout, @NonNull TextInputLayout surnameLayout,
      @NonNull TagProfilesHorizontalListView searchProfilesList,
      @NonNull ShapeableImageView userImage) {
    this.rootView = rootView;
    this.saveButton = saveButton;
    this.backButton = backButton;
    this.changePhotoButton = changePhotoButton;
    this.copyLinkButton = copyLinkButton;
    this.nameInput = nameInput;
    this.surnameInput = surnameInput;
    this.nicknameInput = nicknameInput;
    this.descriptionInput = descriptionInput;
    this.linkInput = linkInput;
    this.nameError = nameError;
    this.nicknameError = nicknameError;
    this.surnameError = surnameError;
    this.nicknameLayout = nicknameLayout;
    this.nameLayout = nameLayout;
    this.surnameLayout = surnameLayout;
    this.searchProfilesList = searchProfilesList;
    this.userImage = userImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
