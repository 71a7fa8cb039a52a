/*
 * Holds a ConstraintLayout root, an ImageButton and a RecyclerView that the caller has already
 * found. The constructor only stores them in final fields, and getRoot() returns the
 * ConstraintLayout, matching ButtonRecyclerBinding except for the root type.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ConstraintRecyclerBinding implements ViewBinding {
  public final ConstraintLayout rootLayout;

  public final ImageButton menuButton;

  public final RecyclerView recyclerView;

  public ConstraintRecyclerBinding(ConstraintLayout rootLayout, ImageButton menuButton, RecyclerView recyclerView) {
    this.rootLayout = rootLayout;
    this.menuButton = menuButton;
    this.recyclerView = recyclerView;
  }

  @Override
  public final View getRoot() {
    return rootLayout;
  }
}
