/*
 * Holds a LinearLayout root, a nested ItemProfileBinding and an avatar; getRoot() returns the
 * outer LinearLayout, while the nested binding's own getRoot() casts by its type.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.google.android.material.imageview.ShapeableImageView;

public final class LinearReplyAltBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ItemProfileBinding replyBinding;

  @NonNull
  public final ShapeableImageView avatar;

  public LinearReplyAltBinding(@NonNull LinearLayout rootView,
      @NonNull ItemProfileBinding replyBinding, @NonNull ShapeableImageView avatar) {
    this.rootView = rootView;
    this.replyBinding = replyBinding;
    this.avatar = avatar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
