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
  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final TextInputEditText tfCode;

  @NonNull
  public final TextInputLayout tilPhone;

  @NonNull
  public final MaterialTextView tvDescription;

  @NonNull
  public final MaterialTextView tvTimer;

  @NonNull
  public final MaterialTextView tvWarning;

  public FragmentEmailChangeVerifyCodeBinding(@NonNull ImageButton btnBack,
      @NonNull ConstraintLayout rootView, @NonNull MaterialButton btnSave,
      @NonNull TextInputEditText tfCode, @NonNull TextInputLayout tilPhone,
      @NonNull MaterialTextView tvDescription, @NonNull MaterialTextView tvTimer,
      @NonNull MaterialTextView tvWarning) {
    this.btnBack = btnBack;
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.tfCode = tfCode;
    this.tilPhone = tilPhone;
    this.tvDescription = tvDescription;
    this.tvTimer = tvTimer;
    this.tvWarning = tvWarning;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
