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
  public final ImageButton btnBack;

  @NonNull
  public final TextInputEditText etCode;

  @NonNull
  public final MaterialTextView tvTitle;

  @NonNull
  public final MaterialTextView tvFooter;

  @NonNull
  public final MaterialButton btnSubmitCode;

  @NonNull
  public final MaterialTextView tvTimer;

  public FragmentRecoveryVerifyCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnBack, @NonNull TextInputEditText etCode,
      @NonNull MaterialTextView tvTitle, @NonNull MaterialTextView tvFooter,
      @NonNull MaterialButton btnSubmitCode, @NonNull MaterialTextView tvTimer) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.etCode = etCode;
    this.tvTitle = tvTitle;
    this.tvFooter = tvFooter;
    this.btnSubmitCode = btnSubmitCode;
    this.tvTimer = tvTimer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
