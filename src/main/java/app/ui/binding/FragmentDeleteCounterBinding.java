/*
 * Holds a root ConstraintLayout, a back ImageButton, two MaterialButtons and a minutes TextView,
 * all supplied by the caller. getRoot returns the root passed first.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;

/**
 * Views of the layout that DeleteCounterBindingInflater inflates; every field is final and assigned
 * once, in the constructor.
 */
public final class FragmentDeleteCounterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backIcon;

  /**
   * cancelDeletionButton and deleteAccountButton share the MaterialButton type. Swapping them in
   * the constructor call still compiles but wires each action to the wrong view.
   */
  @NonNull
  public final MaterialButton cancelDeletionButton;

  @NonNull
  public final MaterialButton deleteAccountButton;

  /**
   * tvMinutes is a plain TextView. Nothing in this class formats or updates its text.
   */
  @NonNull
  public final TextView tvMinutes;

  public FragmentDeleteCounterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backIcon, @NonNull MaterialButton cancelDeletionButton,
      @NonNull MaterialButton deleteAccountButton, @NonNull TextView tvMinutes) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.cancelDeletionButton = cancelDeletionButton;
    this.deleteAccountButton = deleteAccountButton;
    this.tvMinutes = tvMinutes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
