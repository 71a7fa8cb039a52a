/*
 * Pairs a root ConstraintLayout with a back ImageButton and a delete MaterialButton. All three
 * views are passed in by the caller, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;

/**
 * Views of the layout that DeleteAccountBindingInflater inflates; every field is final and assigned
 * once, in the constructor.
 */
public final class FragmentDeleteAccountBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backIcon;

  @NonNull
  public final MaterialButton deleteButton;

  public FragmentDeleteAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backIcon, @NonNull MaterialButton deleteButton) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.deleteButton = deleteButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
