/*
 * Holds the typed views of an email-entry recovery screen: a root ConstraintLayout, a back
 * ImageButton, an email input with its TextInputLayout, title and subtitle text, and a next
 * MaterialButton. The caller supplies every view. getRoot returns the root.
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
 * Views of the layout that RecoveryBindingInflater inflates; every field is final and assigned
 * once, in the constructor.
 */
public final class FragmentRecoveryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  /**
   * emailInput is the editable field, and emailInputLayout is the separate TextInputLayout field.
   * Both are stored, so error text and input text can be handled through different views.
   */
  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final MaterialTextView tvTitle;

  @NonNull
  public final MaterialTextView tvSubtitle;

  @NonNull
  public final TextInputLayout emailInputLayout;

  @NonNull
  public final MaterialButton nextButton;

  /**
   * tvTitle and tvSubtitle share a type, so passing them in the wrong order compiles but swaps the
   * two texts.
   */
  public FragmentRecoveryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton backButton,
      @NonNull TextInputEditText emailInput, @NonNull MaterialTextView tvTitle,
      @NonNull MaterialTextView tvSubtitle, @NonNull TextInputLayout emailInputLayout,
      @NonNull MaterialButton nextButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.emailInput = emailInput;
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
    this.emailInputLayout = emailInputLayout;
    this.nextButton = nextButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
