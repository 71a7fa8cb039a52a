/*
 * Wraps a LinearLayout root around a nested ItemProfileBinding header, with no factory of its own.
 * It has the same root and header as the avatar preview bindings but no image.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;


public final class SimpleRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ItemProfileBinding header;

  public SimpleRowBinding(@NonNull LinearLayout rootView, @NonNull ItemProfileBinding header) {
    this.rootView = rootView;
    this.header = header;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
