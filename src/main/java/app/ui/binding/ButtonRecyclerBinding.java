package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import i2.a_2;

/**
 * Holds a LinearLayout root with a menu button and a RecyclerView. All three come from the caller
 * and are not checked.
 */
public final class ButtonRecyclerBinding implements a_2 {
  public final LinearLayout rootView;

  public final ImageButton menuButton;

  public final RecyclerView recyclerView;

  public ButtonRecyclerBinding(LinearLayout rootView, ImageButton menuButton, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.menuButton = menuButton;
    this.recyclerView = recyclerView;
  }

  @Override
  public final View b() {
    return rootView;
  }
}
