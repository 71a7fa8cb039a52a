package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.ui.base.LayoutBinding;

/**
 * Binding for a layout whose root is a single TextView; getRoot returns that view.
 */
public final class TitleTextBinding implements LayoutBinding {
  @NonNull
  public final TextView rootView;

  public TitleTextBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
