/*
 * Holds the password change screen's ConstraintLayout root with its three password inputs, back
 * and save buttons, and title and error texts, all passed in by the caller. Nothing is looked up
 * or validated here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

/**
 * Views of the layout that PasswordChangeBindingInflater inflates; every field is final and assigned
 * once, in the constructor.
 */
public final class PasswordChangeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText currentPasswordInput;

  @NonNull
  public final TextInputEditText newPasswordInput;

  @NonNull
  public final TextInputEditText confirmPasswordInput;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final TextView errorText;

  /**
   * currentPasswordInput, newPasswordInput and confirmPasswordInput share one type and sit next to
   * each other in the parameters, so their order alone tells them apart. Passing them swapped
   * compiles and leaves each field holding another input.
   */
  public PasswordChangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText currentPasswordInput, @NonNull TextInputEditText newPasswordInput,
      @NonNull TextInputEditText confirmPasswordInput, @NonNull ImageButton backButton,
      @NonNull MaterialButton saveButton, @NonNull MaterialTextView titleText,
      @NonNull TextView errorText) {
    this.rootView = rootView;
    this.currentPasswordInput = currentPasswordInput;
    this.newPasswordInput = newPasswordInput;
    this.confirmPasswordInput = confirmPasswordInput;
    this.backButton = backButton;
    this.saveButton = saveButton;
    this.titleText = titleText;
    this.errorText = errorText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
