/*
 * Holds the five views of the change-photo sheet under a ScrollView root, as passed in by whoever
 * inflates the layout. The class does no lookup of its own, so each argument must already be the
 * matching view. getRoot returns the root typed as ScrollView, which lets callers use scroll
 * methods without a cast.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.divider.MaterialDivider;

/**
 * Views of the layout that ChangePhotoBindingInflater inflates; every field is final and assigned
 * once, in the constructor.
 */
public final class ChangePhotoBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final MaterialButton btnChooseFromGallery;

  @NonNull
  public final MaterialButton btnDeletePhoto;

  @NonNull
  public final MaterialDivider dividerTop;

  @NonNull
  public final MaterialButton btnTakePhoto;

  @NonNull
  public final MaterialButton btnCancelPhoto;

  public ChangePhotoBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton btnChooseFromGallery, @NonNull MaterialButton btnDeletePhoto,
      @NonNull MaterialDivider dividerTop, @NonNull MaterialButton btnTakePhoto,
      @NonNull MaterialButton btnCancelPhoto) {
    this.rootView = rootView;
    this.btnChooseFromGallery = btnChooseFromGallery;
    this.btnDeletePhoto = btnDeletePhoto;
    this.dividerTop = dividerTop;
    this.btnTakePhoto = btnTakePhoto;
    this.btnCancelPhoto = btnCancelPhoto;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }
}
