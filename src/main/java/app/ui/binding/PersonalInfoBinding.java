package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Views of the personal info screen (fragment_personal_info), which PersonalInfoBindingInflater
 * inflates: the gender, birth date and e-mail fields, back, done and verify-email buttons and the
 * e-mail error text; every field is final and assigned once, in the constructor.
 */
public final class PersonalInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialAutoCompleteTextView genderInput;

  @NonNull
  public final TextInputEditText birthDateInput;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final MaterialButton doneButton;

  @NonNull
  public final MaterialButton verifyEmailButton;

  @NonNull
  public final TextInputEditText textInput;

  @NonNull
  public final TextView errorText;

  public PersonalInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialAutoCompleteTextView genderInput, @NonNull TextInputEditText birthDateInput,
      @NonNull ImageButton backButton, @NonNull MaterialButton doneButton,
      @NonNull MaterialButton verifyEmailButton, @NonNull TextInputEditText textInput,
      @NonNull TextView errorText) {
    this.rootView = rootView;
    this.genderInput = genderInput;
    this.birthDateInput = birthDateInput;
    this.backButton = backButton;
    this.doneButton = doneButton;
    this.verifyEmailButton = verifyEmailButton;
    this.textInput = textInput;
    this.errorText = errorText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
