/*
 * Holds a constraint-layout root with a close button and a list. All three views are supplied by
 * the caller and kept as final fields, and getRoot returns the root. No lookup happens in this
 * class.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;


public final class ListItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final RecyclerView recycler;

  public ListItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton closeButton,
      @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
