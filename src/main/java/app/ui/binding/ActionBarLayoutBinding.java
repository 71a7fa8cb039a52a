/*
 * Holds typed references to a constraint-layout root, a nested labeled-views binding and a close
 * button, so callers reach these views without repeated lookups; getRoot returns the root.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;


public final class ActionBarLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Kept as a binding object for the included section, not as a plain view, so its children are
   * reached through it.
   */
  @NonNull
  public final LabeledViewsBinding header;

  @NonNull
  public final ImageButton closeButton;

  public ActionBarLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LabeledViewsBinding header, @NonNull ImageButton closeButton) {
    this.rootView = rootView;
    this.header = header;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
