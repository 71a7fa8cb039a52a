/*
 * Pairs a ConstraintLayout root with a nested LabeledViewsBinding and a close button, all built
 * elsewhere and handed to the constructor; getRoot returns that root unchanged.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the layout that SearchProfileInflater inflates; every field is final and assigned
 * once, in the constructor.
 */
public final class ItemSearchProfileTemplateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A nested binding whose views arrive already found, so this class never looks up any id itself.
   */
  @NonNull
  public final LabeledViewsBinding headerBinding;

  @NonNull
  public final ImageButton closeButton;

  public ItemSearchProfileTemplateBinding(@NonNull ConstraintLayout rootView,
      @NonNull LabeledViewsBinding headerBinding, @NonNull ImageButton closeButton) {
    this.rootView = rootView;
    this.headerBinding = headerBinding;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
