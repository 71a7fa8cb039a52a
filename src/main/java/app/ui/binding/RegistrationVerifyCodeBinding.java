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

/**
 * Views of the layout that VerifyCodeBindingInflater inflates; every field is final and assigned
 * once, in the constructor.
 */
public final class RegistrationVerifyCodeBinding implements ViewBinding {
  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final TextInputEditText editCodeField;

  @NonNull
  public final TextInputLayout editCodeLayout;

  @NonNull
  public final MaterialTextView txtDescription;

  @NonNull
  public final MaterialTextView txtError;

  @NonNull
  public final MaterialTextView txtRequestAgain;

  public RegistrationVerifyCodeBinding(@NonNull ImageButton btnBack,
      @NonNull ConstraintLayout rootView, @NonNull MaterialButton btnNext,
      @NonNull TextInputEditText editCodeField, @NonNull TextInputLayout editCodeLayout,
      @NonNull MaterialTextView txtDescription, @NonNull MaterialTextView txtError,
      @NonNull MaterialTextView txtRequestAgain) {
    this.btnBack = btnBack;
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.editCodeField = editCodeField;
    this.editCodeLayout = editCodeLayout;
    this.txtDescription = txtDescription;
    this.txtError = txtError;
    this.txtRequestAgain = txtRequestAgain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
