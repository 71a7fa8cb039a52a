package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of a layout that is a single view, nested in the bindings of the comment rows.
 * layoutType tells which layout it is (3: an avatar image, 4: a text).
 */
public final class ButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View view;

  public final int layoutType;

  public ButtonBinding(@NonNull View rootView, @NonNull View view, int layoutType) {
    this.rootView = rootView;
    this.view = view;
    this.layoutType = layoutType;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Binds an included single-view layout: the view is its own root. */
  @NonNull
  public static ButtonBinding bind(@NonNull View rootView) {
    return new ButtonBinding(rootView, rootView, 0);
  }
}
