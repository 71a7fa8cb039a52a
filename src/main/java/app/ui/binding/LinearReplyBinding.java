package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * LinearLayout root holding a nested ItemProfileBinding and an avatar; the nested binding's getRoot()
 * root depends on its type.
 */
public final class LinearReplyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ItemProfileBinding replyBinding;

  @NonNull
  public final ShapeableImageView avatar;

  public LinearReplyBinding(@NonNull LinearLayout rootView,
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
