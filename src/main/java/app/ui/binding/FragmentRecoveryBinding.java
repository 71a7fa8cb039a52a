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
  public final ImageButton btnBack;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final MaterialTextView tvTitle;

  @NonNull
  public final MaterialTextView tvSubtitle;

  @NonNull
  public final TextInputLayout emailInputLayout;

  @NonNull
  public final MaterialButton btnSubmit;

  public FragmentRecoveryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnBack,
      @NonNull TextInputEditText emailInput, @NonNull MaterialTextView tvTitle,
      @NonNull MaterialTextView tvSubtitle, @NonNull TextInputLayout emailInputLayout,
      @NonNull MaterialButton btnSubmit) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.emailInput = emailInput;
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
    this.emailInputLayout = emailInputLayout;
    this.btnSubmit = btnSubmit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
