package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import i2.a_2;

/**
 * Holds a ConstraintLayout root with a menu button and a RecyclerView. It has the same fields as
 * ButtonRecyclerBinding but a different root type.
 */
public final class ConstraintRecyclerBinding implements a_2 {
  public final ConstraintLayout rootLayout;

  public final ImageButton menuButton;

  public final RecyclerView recyclerView;

  public ConstraintRecyclerBinding(ConstraintLayout rootLayout, ImageButton menuButton, RecyclerView recyclerView) {
    this.rootLayout = rootLayout;
    this.menuButton = menuButton;
    this.recyclerView = recyclerView;
  }

  @Override
  public final View b() {
    return rootLayout;
  }
}
