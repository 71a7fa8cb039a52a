/*
 * Bundles a LinearLayout root with a nested ItemProfileBinding and an avatar image. The class has
 * only a constructor and no inflate or bind, so it is built from views already found elsewhere,
 * and getRoot returns the LinearLayout.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.google.android.material.imageview.ShapeableImageView;

public final class ItemHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ItemProfileBinding headerBinding;

  @NonNull
  public final ShapeableImageView avatarImage;

  public ItemHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ItemProfileBinding headerBinding, @NonNull ShapeableImageView avatarImage) {
    this.root = rootView;
    this.headerBinding = headerBinding;
    this.avatarImage = avatarImage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
