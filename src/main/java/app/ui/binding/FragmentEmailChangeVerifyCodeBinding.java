/*
 * Holds the typed views of a code-entry screen: a back ImageButton, the root ConstraintLayout, a
 * verify MaterialButton, a code input with a TextInputLayout, and three MaterialTextViews.
 * Everything is passed in by the caller, and getRoot returns rootView.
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
 * Views of the layout that EmailChangeVerifyCodeBindingInflater inflates; every field is final and assigned
 * once, in the constructor.
 */
public final class FragmentEmailChangeVerifyCodeBinding implements ViewBinding {
  /**
   * backIcon comes before rootView both here and in the constructor, unlike the other bindings in
   * this package. Callers must follow this class's own argument order.
   */
  @NonNull
  public final ImageButton backIcon;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton verifyButton;

  @NonNull
  public final TextInputEditText verifyCodeContainer;

  @NonNull
  public final TextInputLayout tilPhone;

  @NonNull
  public final MaterialTextView changeEmailTitle;

  @NonNull
  public final MaterialTextView resendCode;

  @NonNull
  public final MaterialTextView tvWarning;

  /**
   * All eight views are marked non-null, but the annotation is not checked at run time, so a null
   * passed here is stored as it is. changeEmailTitle, resendCode and tvWarning share a type, so a
   * swap between them compiles.
   */
  public FragmentEmailChangeVerifyCodeBinding(@NonNull ImageButton backIcon,
      @NonNull ConstraintLayout rootView, @NonNull MaterialButton verifyButton,
      @NonNull TextInputEditText verifyCodeContainer, @NonNull TextInputLayout tilPhone,
      @NonNull MaterialTextView changeEmailTitle, @NonNull MaterialTextView resendCode,
      @NonNull MaterialTextView tvWarning) {
    this.backIcon = backIcon;
    this.rootView = rootView;
    this.verifyButton = verifyButton;
    this.verifyCodeContainer = verifyCodeContainer;
    this.tilPhone = tilPhone;
    this.changeEmailTitle = changeEmailTitle;
    this.resendCode = resendCode;
    this.tvWarning = tvWarning;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
