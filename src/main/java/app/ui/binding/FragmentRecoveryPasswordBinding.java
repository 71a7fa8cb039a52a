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
  public final ImageButton btnBack;

  @NonNull
  public final TextInputEditText etPassword;

  @NonNull
  public final TextInputEditText etRepeatPassword;

  @NonNull
  public final MaterialTextView tvTitle;

  @NonNull
  public final MaterialTextView tvSubtitle;

  @NonNull
  public final MaterialTextView tvFooter;

  @NonNull
  public final TextInputLayout etPasswordLayout;

  @NonNull
  public final TextInputLayout repeatPasswordLayout;

  @NonNull
  public final MaterialButton btnResetPassword;

  public FragmentRecoveryPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnBack, @NonNull TextInputEditText etPassword,
      @NonNull TextInputEditText etRepeatPassword, @NonNull MaterialTextView tvTitle,
      @NonNull MaterialTextView tvSubtitle, @NonNull MaterialTextView tvFooter,
      @NonNull TextInputLayout etPasswordLayout, @NonNull TextInputLayout repeatPasswordLayout,
      @NonNull MaterialButton btnResetPassword) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.etPassword = etPassword;
    this.etRepeatPassword = etRepeatPassword;
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
    this.tvFooter = tvFooter;
    this.etPasswordLayout = etPasswordLayout;
    this.repeatPasswordLayout = repeatPasswordLayout;
    this.btnResetPassword = btnResetPassword;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
