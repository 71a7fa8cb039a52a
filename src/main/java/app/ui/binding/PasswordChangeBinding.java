package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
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
  public final TextInputEditText oldPasswordEdit;

  @NonNull
  public final TextInputEditText newPasswordEdit;

  @NonNull
  public final TextInputEditText confirmPasswordEdit;

  @NonNull
  public final ImageButton toggleButton;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final MaterialTextView titleText;

  public PasswordChangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText oldPasswordEdit, @NonNull TextInputEditText newPasswordEdit,
      @NonNull TextInputEditText confirmPasswordEdit, @NonNull ImageButton toggleButton,
      @NonNull MaterialButton saveButton, @NonNull MaterialTextView titleText) {
    this.rootView = rootView;
    this.oldPasswordEdit = oldPasswordEdit;
    this.newPasswordEdit = newPasswordEdit;
    this.confirmPasswordEdit = confirmPasswordEdit;
    this.toggleButton = toggleButton;
    this.saveButton = saveButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
