/*
 * Holds the privacy screen's ConstraintLayout root, its back button, two account-list buttons and
 * the privacy switch, all supplied by the caller and kept as given.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;

/**
 * Views of the layout that PrivacyBindingInflater inflates; every field is final and assigned
 * once, in the constructor.
 */
public final class PrivacyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final MaterialButton restrictedAccountButton;

  @NonNull
  public final MaterialButton blockedAccountsButton;

  @NonNull
  public final SwitchCompat privacySwitch;

  /**
   * restrictedAccountButton and blockedAccountsButton share the MaterialButton type, so their
   * argument order alone decides which field gets which button.
   */
  public PrivacyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton backButton,
      @NonNull MaterialButton restrictedAccountButton, @NonNull MaterialButton blockedAccountsButton,
      @NonNull SwitchCompat privacySwitch) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.restrictedAccountButton = restrictedAccountButton;
    this.blockedAccountsButton = blockedAccountsButton;
    this.privacySwitch = privacySwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root typed as ConstraintLayout, narrowing ViewBinding's View return type.
    return rootView;
  }
}
