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
 * Views of the layout that PersonalInfoBindingInflater inflates; every field is final and assigned
 * once, in the constructor.
 */
public final class PersonalInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialAutoCompleteTextView cityAutoComplete;

  @NonNull
  public final TextInputEditText nameEdit;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final MaterialButton bioPlaceholderText;

  @NonNull
  public final TextInputEditText bioEdit;

  @NonNull
  public final TextView titleText;

  public PersonalInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialAutoCompleteTextView cityAutoComplete, @NonNull TextInputEditText nameEdit,
      @NonNull ImageButton backButton, @NonNull MaterialButton nextButton,
      @NonNull MaterialButton bioPlaceholderText, @NonNull TextInputEditText bioEdit,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.cityAutoComplete = cityAutoComplete;
    this.nameEdit = nameEdit;
    this.backButton = backButton;
    this.nextButton = nextButton;
    this.bioPlaceholderText = bioPlaceholderText;
    this.bioEdit = bioEdit;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
