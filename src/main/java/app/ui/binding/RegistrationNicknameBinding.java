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
  public final ImageButton imageButton;

  @NonNull
  public final TextInputEditText editText;

  @NonNull
  public final MaterialTextView firstLabel;

  @NonNull
  public final MaterialTextView secondLabel;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final MaterialButton materialButton;

  @NonNull
  public final PrivacyPolicyAndTermsInfoView privacyPolicyView;

  public RegistrationNicknameBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton imageButton, @NonNull TextInputEditText editText,
      @NonNull MaterialTextView firstLabel, @NonNull MaterialTextView secondLabel,
      @NonNull TextInputLayout inputLayout, @NonNull MaterialButton materialButton,
      @NonNull PrivacyPolicyAndTermsInfoView privacyPolicyView) {
    this.rootView = rootView;
    this.imageButton = imageButton;
    this.editText = editText;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.inputLayout = inputLayout;
    this.materialButton = materialButton;
    this.privacyPolicyView = privacyPolicyView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
