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
  public final ImageButton imageButton;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final MaterialTextView firstLabel;

  @NonNull
  public final MaterialTextView secondLabel;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final MaterialTextView thirdLabel;

  @NonNull
  public final MaterialButton materialButton;

  @NonNull
  public final PrivacyPolicyAndTermsInfoView privacyPolicyView;

  public RegistrationBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton imageButton,
      @NonNull TextInputEditText emailInput, @NonNull MaterialTextView firstLabel,
      @NonNull MaterialTextView secondLabel, @NonNull TextInputLayout inputLayout,
      @NonNull MaterialTextView thirdLabel, @NonNull MaterialButton materialButton,
      @NonNull PrivacyPolicyAndTermsInfoView privacyPolicyView) {
    this.rootView = rootView;
    this.imageButton = imageButton;
    this.emailInput = emailInput;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.inputLayout = inputLayout;
    this.thirdLabel = thirdLabel;
    this.materialButton = materialButton;
    this.privacyPolicyView = privacyPolicyView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
