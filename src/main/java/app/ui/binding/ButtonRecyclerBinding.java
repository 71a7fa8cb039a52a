/*
 * Holds a LinearLayout root with its ImageButton and RecyclerView. There is no inflate or bind
 * method, so callers pass views they already found, and getRoot() returns the LinearLayout.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class ButtonRecyclerBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageButton menuButton;

  public final RecyclerView recyclerView;

  public ButtonRecyclerBinding(LinearLayout rootView, ImageButton menuButton, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.menuButton = menuButton;
    this.recyclerView = recyclerView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
