/*
 * Holds typed references to one registration step's views: an email input with its layout and
 * clear button, three text views, a next button and the privacy-and-terms view. The binding does
 * no lookup or inflation itself, so its constructor must receive every view already resolved.
 * getRoot hands back the ConstraintLayout that is shown on screen. The fields are public and
 * final, so callers work on them directly but cannot replace a view after construction.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.torribex.live.presentation.views.PrivacyPolicyAndTermsInfoView;

/**
 * Views of the layout that RegistrationBindingInflater inflates; every field is final and assigned
 * once, in the constructor.
 */
public final class RegistrationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton clearButton;

  @NonNull
  public final TextInputEditText edMail;

  @NonNull
  public final MaterialTextView firstLabel;

  @NonNull
  public final MaterialTextView pbTextInput;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final MaterialTextView linkButton;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final PrivacyPolicyAndTermsInfoView textViewHaveAccount;

  /**
   * Arguments follow the field order. Three parameters share the MaterialTextView type
   * (firstLabel, pbTextInput, linkButton), so the compiler cannot catch a caller that passes them
   * in the wrong order.
   */
  public RegistrationBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton clearButton,
      @NonNull TextInputEditText edMail, @NonNull MaterialTextView firstLabel,
      @NonNull MaterialTextView pbTextInput, @NonNull TextInputLayout inputLayout,
      @NonNull MaterialTextView linkButton, @NonNull MaterialButton nextButton,
      @NonNull PrivacyPolicyAndTermsInfoView textViewHaveAccount) {
    this.rootView = rootView;
    this.clearButton = clearButton;
    this.edMail = edMail;
    this.firstLabel = firstLabel;
    this.pbTextInput = pbTextInput;
    this.inputLayout = inputLayout;
    this.linkButton = linkButton;
    this.nextButton = nextButton;
    this.textViewHaveAccount = textViewHaveAccount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
