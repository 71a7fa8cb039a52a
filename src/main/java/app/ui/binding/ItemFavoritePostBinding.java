/*
 * Gives callers a ConstraintLayout root, an inner ConstraintLayout and two image views of one row.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the layout that ItemFavoritePostBindingInflater inflates; every field is final and assigned
 * once, in the constructor.
 */
public final class ItemFavoritePostBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * viewById and viewByIds are both ImageView and adjacent in the constructor; their names do not
   * tell them apart, so check the call site before changing which image either one shows.
   */
  @NonNull
  public final ImageView viewById;

  @NonNull
  public final ImageView viewByIds;

  public ItemFavoritePostBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageView viewById,
      @NonNull ImageView viewByIds) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.viewById = viewById;
    this.viewByIds = viewByIds;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
