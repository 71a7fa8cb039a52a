/*
 * Holds typed references to a code-entry step: the code field with its layout, a clear button, a
 * next button and three text views. Like the other registration bindings, it receives views that
 * were already found and performs no lookup. getRoot returns the ConstraintLayout passed in as
 * rootView.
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

/**
 * Views of the layout that VerifyCodeBindingInflater inflates; every field is final and assigned
 * once, in the constructor.
 */
public final class RegistrationVerifyCodeBinding implements ViewBinding {
  @NonNull
  public final ImageButton clearButton;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final TextInputEditText edPassword;

  @NonNull
  public final TextInputLayout editCodeLayout;

  @NonNull
  public final MaterialTextView textViewEnterCode;

  @NonNull
  public final MaterialTextView pbPassword;

  @NonNull
  public final MaterialTextView verifyButton;

  /**
   * Unlike the sibling registration bindings, clearButton comes before rootView; their types
   * differ, so mixing them up fails to compile. The three MaterialTextViews (textViewEnterCode,
   * pbPassword, verifyButton) share a type, however, so passing them out of order goes unnoticed.
   */
  public RegistrationVerifyCodeBinding(@NonNull ImageButton clearButton,
      @NonNull ConstraintLayout rootView, @NonNull MaterialButton nextButton,
      @NonNull TextInputEditText edPassword, @NonNull TextInputLayout editCodeLayout,
      @NonNull MaterialTextView textViewEnterCode, @NonNull MaterialTextView pbPassword,
      @NonNull MaterialTextView verifyButton) {
    this.clearButton = clearButton;
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.edPassword = edPassword;
    this.editCodeLayout = editCodeLayout;
    this.textViewEnterCode = textViewEnterCode;
    this.pbPassword = pbPassword;
    this.verifyButton = verifyButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
