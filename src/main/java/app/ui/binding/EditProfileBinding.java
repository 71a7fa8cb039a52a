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
 * Views of the layout that EditProfileBindingInflater inflates; every field is final and assigned
 * once, in the constructor.
 */
public final class EditProfileBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton editProfileBtnSave;

  @NonNull
  public final ImageButton postFormImageButton;

  @NonNull
  public final MaterialButton btnChangePhoto;

  @NonNull
  public final MaterialButton btnChangeCover;

  @NonNull
  public final TextInputEditText etFirstName;

  @NonNull
  public final TextInputEditText etLastName;

  @NonNull
  public final TextInputEditText editProfileEtLogin;

  @NonNull
  public final TextInputEditText secondInput;

  @NonNull
  public final TextInputEditText fifthInput;

  @NonNull
  public final MaterialTextView registrationAccountInfoSecondLabel;

  @NonNull
  public final MaterialTextView registrationNicknameFirstLabel;

  @NonNull
  public final MaterialTextView fifthLabel;

  @NonNull
  public final TextInputLayout loginLayout;

  @NonNull
  public final TextInputLayout secondLayout;

  @NonNull
  public final TextInputLayout fifthLayout;

  @NonNull
  public final TagProfilesHorizontalListView tagProfilesList;

  @NonNull
  public final ShapeableImageView editProfileAvatar;

  public EditProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton editProfileBtnSave, @NonNull ImageButton postFormImageButton,
      @NonNull MaterialButton btnChangePhoto, @NonNull MaterialButton btnChangeCover,
      @NonNull TextInputEditText etFirstName, @NonNull TextInputEditText etLastName,
      @NonNull TextInputEditText editProfileEtLogin, @NonNull TextInputEditText secondInput,
      @NonNull TextInputEditText fifthInput,
      @NonNull MaterialTextView registrationAccountInfoSecondLabel,
      @NonNull MaterialTextView registrationNicknameFirstLabel,
      @NonNull MaterialTextView fifthLabel, @NonNull TextInputLayout loginLayout,
      @NonNull TextInputLayout secondLayout, @NonNull TextInputLayout fifthLayout,
      @NonNull TagProfilesHorizontalListView tagProfilesList,
      @NonNull ShapeableImageView editProfileAvatar) {
    this.rootView = rootView;
    this.editProfileBtnSave = editProfileBtnSave;
    this.postFormImageButton = postFormImageButton;
    this.btnChangePhoto = btnChangePhoto;
    this.btnChangeCover = btnChangeCover;
    this.etFirstName = etFirstName;
    this.etLastName = etLastName;
    this.editProfileEtLogin = editProfileEtLogin;
    this.secondInput = secondInput;
    this.fifthInput = fifthInput;
    this.registrationAccountInfoSecondLabel = registrationAccountInfoSecondLabel;
    this.registrationNicknameFirstLabel = registrationNicknameFirstLabel;
    this.fifthLabel = fifthLabel;
    this.loginLayout = loginLayout;
    this.secondLayout = secondLayout;
    this.fifthLayout = fifthLayout;
    this.tagProfilesList = tagProfilesList;
    this.editProfileAvatar = editProfileAvatar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
