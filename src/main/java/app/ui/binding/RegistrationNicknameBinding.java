/*
 * Holds typed references to the nickname step of registration: the nickname input with its layout
 * and clear button, two labels, a next button and the privacy-and-terms view. It performs no
 * lookups, so its constructor must receive views that were already resolved. getRoot returns the
 * ConstraintLayout root. The fields are final, so each reference stays fixed for the binding's
 * lifetime.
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
 * Views of the layout that RegistrationNicknameBindingInflater inflates; every field is final and assigned
 * once, in the constructor.
 */
public final class RegistrationNicknameBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton clearButton;

  @NonNull
  public final TextInputEditText edNickname;

  @NonNull
  public final MaterialTextView firstLabel;

  @NonNull
  public final MaterialTextView secondLabel;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final PrivacyPolicyAndTermsInfoView textViewHaveAccount;

  /**
   * firstLabel and secondLabel are both MaterialTextView. Swapping them at the call site compiles
   * without error and silently binds each label to the other's view.
   */
  public RegistrationNicknameBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton clearButton, @NonNull TextInputEditText edNickname,
      @NonNull MaterialTextView firstLabel, @NonNull MaterialTextView secondLabel,
      @NonNull TextInputLayout inputLayout, @NonNull MaterialButton nextButton,
      @NonNull PrivacyPolicyAndTermsInfoView textViewHaveAccount) {
    this.rootView = rootView;
    this.clearButton = clearButton;
    this.edNickname = edNickname;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.inputLayout = inputLayout;
    this.nextButton = nextButton;
    this.textViewHaveAccount = textViewHaveAccount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
