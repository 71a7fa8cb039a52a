package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;


/**
 * Binding for a layout whose root is a single TextView; getRoot returns that view.
 */
public final class TitleTextBinding implements ViewBinding {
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
