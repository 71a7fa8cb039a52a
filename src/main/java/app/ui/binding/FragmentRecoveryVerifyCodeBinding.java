/*
 * Holds the typed views of a code-verification recovery screen: a root ConstraintLayout, a back
 * ImageButton, a code input, message and footer text, a next MaterialButton and a resend control.
 * The caller passes every view in. getRoot returns the root.
 */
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
 * Views of the layout that RecoveryVerifyCodeBindingInflater inflates; every field is final and assigned
 * once, in the constructor.
 */
public final class FragmentRecoveryVerifyCodeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextInputEditText codeInput;

  @NonNull
  public final MaterialTextView messageText;

  @NonNull
  public final MaterialTextView tvFooter;

  @NonNull
  public final MaterialButton nextButton;

  /**
   * resendButton is a MaterialTextView, not a MaterialButton like nextButton. It takes clicks
   * through the plain View listener.
   */
  @NonNull
  public final MaterialTextView resendButton;

  /**
   * messageText, tvFooter and resendButton share a type, so a swapped argument among them compiles
   * and binds the wrong view.
   */
  public FragmentRecoveryVerifyCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backButton, @NonNull TextInputEditText codeInput,
      @NonNull MaterialTextView messageText, @NonNull MaterialTextView tvFooter,
      @NonNull MaterialButton nextButton, @NonNull MaterialTextView resendButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.codeInput = codeInput;
    this.messageText = messageText;
    this.tvFooter = tvFooter;
    this.nextButton = nextButton;
    this.resendButton = resendButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
