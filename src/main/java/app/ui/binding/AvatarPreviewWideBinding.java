/*
 * Has the same shape as the other avatar preview bindings: a LinearLayout root, a nested
 * ItemProfileBinding header and a ShapeableImageView. Nothing here inflates or looks up views, so
 * the caller must supply all three.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.google.android.material.imageview.ShapeableImageView;


public final class AvatarPreviewWideBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ItemProfileBinding header;

  @NonNull
  public final ShapeableImageView profileImage;

  public AvatarPreviewWideBinding(@NonNull LinearLayout rootView,
      @NonNull ItemProfileBinding header, @NonNull ShapeableImageView profileImage) {
    this.rootView = rootView;
    this.header = header;
    this.profileImage = profileImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
