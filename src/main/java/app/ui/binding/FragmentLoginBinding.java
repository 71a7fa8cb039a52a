/*
 * Holds the typed views of a sign-in screen, twelve in all. They include login and password inputs
 * with their TextInputLayouts, close and enter buttons, text views for a forgotten-password link,
 * version, error and registration, and a RecyclerView. The constructor only stores what the caller
 * passes, and getRoot returns the root ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * Views of the layout that LoginBindingInflater inflates; every field is final and assigned
 * once, in the constructor.
 */
public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final TextInputEditText etLogin;

  @NonNull
  public final TextInputEditText etPassword;

  @NonNull
  public final MaterialTextView tvForgotPassword;

  @NonNull
  public final MaterialTextView tvAppVersion;

  @NonNull
  public final TextInputLayout tilLogin;

  @NonNull
  public final TextInputLayout tilPassword;

  @NonNull
  public final MaterialButton btnEnter;

  @NonNull
  public final MaterialTextView tvErrorMessage;

  /**
   * rcvSocial is the only list view on this screen, and it gets no adapter here.
   */
  @NonNull
  public final RecyclerView rcvSocial;

  /**
   * tvRegistration is a plain TextView, while the other text views are MaterialTextViews.
   */
  @NonNull
  public final TextView tvRegistration;

  /**
   * Many parameters share a type: etLogin with etPassword, tilLogin with tilPassword, and the
   * three MaterialTextViews tvForgotPassword, tvAppVersion and tvErrorMessage. Swapping arguments
   * among them compiles without error and binds the wrong view.
   */
  public FragmentLoginBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnClose,
      @NonNull TextInputEditText etLogin, @NonNull TextInputEditText etPassword,
      @NonNull MaterialTextView tvForgotPassword, @NonNull MaterialTextView tvAppVersion,
      @NonNull TextInputLayout tilLogin, @NonNull TextInputLayout tilPassword,
      @NonNull MaterialButton btnEnter, @NonNull MaterialTextView tvErrorMessage,
      @NonNull RecyclerView rcvSocial, @NonNull TextView tvRegistration) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.etLogin = etLogin;
    this.etPassword = etPassword;
    this.tvForgotPassword = tvForgotPassword;
    this.tvAppVersion = tvAppVersion;
    this.tilLogin = tilLogin;
    this.tilPassword = tilPassword;
    this.btnEnter = btnEnter;
    this.tvErrorMessage = tvErrorMessage;
    this.rcvSocial = rcvSocial;
    this.tvRegistration = tvRegistration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
