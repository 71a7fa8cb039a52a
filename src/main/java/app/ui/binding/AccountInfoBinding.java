/*
 * Holds the views of an account-info form, passed to the constructor and read through public
 * fields. Five inputs (birthday, name, password, repeat password, surname) each come as an edit
 * text, a text view and a layout. A back button, a next button and a terms view complete the set,
 * and getRoot returns the root ConstraintLayout.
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
import com.torribex.live.presentation.views.PrivacyPolicyAndTermsInfoView;

/**
 * Views of the layout that RegistrationAccountInfoBindingInflater inflates; every field is final and assigned
 * once, in the constructor.
 */
public final class AccountInfoBinding implements ViewBinding {
  /**
   * The one view that getRoot exposes for ViewBinding.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  /**
   * The five edit texts. By name, each pairs with one of the text views and one of the layouts
   * below.
   */
  @NonNull
  public final TextInputEditText birthdayInput;

  @NonNull
  public final TextInputEditText nameInput;

  @NonNull
  public final TextInputEditText passwordInput;

  @NonNull
  public final TextInputEditText repeatPasswordInput;

  @NonNull
  public final TextInputEditText surnameInput;

  /**
   * One text view per input, matched to it by name.
   */
  @NonNull
  public final MaterialTextView birthdayError;

  @NonNull
  public final MaterialTextView nameError;

  @NonNull
  public final MaterialTextView passwordError;

  @NonNull
  public final MaterialTextView repeatPasswordError;

  @NonNull
  public final MaterialTextView surnameError;

  /**
   * The TextInputLayouts of the five inputs.
   */
  @NonNull
  public final TextInputLayout birthdayLayout;

  @NonNull
  public final TextInputLayout nameLayout;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final TextInputLayout repeatPasswordLayout;

  @NonNull
  public final TextInputLayout surnameLayout;

  @NonNull
  public final MaterialButton nextButton;

  /**
   * The app's own view type; every other field here is a platform or library view.
   */
  @NonNull
  public final PrivacyPolicyAndTermsInfoView termsView;

  public AccountInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton backButton,
      @NonNull TextInputEditText birthdayInput, @NonNull TextInputEditText nameInput,
      @NonNull TextInputEditText passwordInput, @NonNull TextInputEditText repeatPasswordInput,
      @NonNull TextInputEditText surnameInput, @NonNull MaterialTextView birthdayError,
      @NonNull MaterialTextView nameError, @NonNull MaterialTextView passwordError,
      @NonNull MaterialTextView repeatPasswordError, @NonNull MaterialTextView surnameError,
      @NonNull TextInputLayout birthdayLayout, @NonNull TextInputLayout nameLayout,
      @NonNull TextInputLayout passwordLayout, @NonNull TextInputLayout repeatPasswordLayout,
      @NonNull TextInputLayout surnameLayout, @NonNull MaterialButton nextButton,
      @NonNull PrivacyPolicyAndTermsInfoView termsView) {
    // Stores each argument as given. The @NonNull marks are not checked at runtime, so a null
    // argument would only fail when its field is used.
    this.rootView = rootView;
    this.backButton = backButton;
    this.birthdayInput = birthdayInput;
    this.nameInput = nameInput;
    this.passwordInput = passwordInput;
    this.repeatPasswordInput = repeatPasswordInput;
    this.surnameInput = surnameInput;
    this.birthdayError = birthdayError;
    this.nameError = nameError;
    this.passwordError = passwordError;
    this.repeatPasswordError = repeatPasswordError;
    this.surnameError = surnameError;
    this.birthdayLayout = birthdayLayout;
    this.nameLayout = nameLayout;
    this.passwordLayout = passwordLayout;
    this.repeatPasswordLayout = repeatPasswordLayout;
    this.surnameLayout = surnameLayout;
    this.nextButton = nextButton;
    this.termsView = termsView;
  }

  /**
   * Returns the same root that the constructor stored.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
