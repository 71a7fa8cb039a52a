/*
 * Holds the typed views of a new-password screen: a root ConstraintLayout, a back ImageButton, two
 * password inputs with two TextInputLayouts, three MaterialTextViews and a next MaterialButton.
 * The constructor only stores the views it is given. Comparing the two inputs, or showing errors,
 * is left to the holder of this binding.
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
 * Views of the layout that RecoveryPasswordBindingInflater inflates; every field is final and assigned
 * once, in the constructor.
 */
public final class FragmentRecoveryPasswordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextInputEditText passwordInput;

  @NonNull
  public final TextInputEditText repeatPasswordInput;

  @NonNull
  public final MaterialTextView tvTitle;

  @NonNull
  public final MaterialTextView tvSubtitle;

  @NonNull
  public final MaterialTextView tvFooter;

  /**
   * passwordLayout and confirmPasswordLayout are separate fields, so an error can be shown on
   * either layout on its own.
   */
  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final TextInputLayout confirmPasswordLayout;

  @NonNull
  public final MaterialButton nextButton;

  /**
   * There are ten parameters in pairs of equal type: passwordInput with repeatPasswordInput,
   * passwordLayout with confirmPasswordLayout, plus the three text views. Any swap within a pair
   * compiles and binds the wrong view.
   */
  public FragmentRecoveryPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backButton, @NonNull TextInputEditText passwordInput,
      @NonNull TextInputEditText repeatPasswordInput, @NonNull MaterialTextView tvTitle,
      @NonNull MaterialTextView tvSubtitle, @NonNull MaterialTextView tvFooter,
      @NonNull TextInputLayout passwordLayout, @NonNull TextInputLayout confirmPasswordLayout,
      @NonNull MaterialButton nextButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.passwordInput = passwordInput;
    this.repeatPasswordInput = repeatPasswordInput;
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
    this.tvFooter = tvFooter;
    this.passwordLayout = passwordLayout;
    this.confirmPasswordLayout = confirmPasswordLayout;
    this.nextButton = nextButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
