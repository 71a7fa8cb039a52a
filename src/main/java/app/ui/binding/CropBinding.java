/*
 * Holds the crop screen's views: a CropImageView and two material buttons under a ConstraintLayout
 * root. The inflater passes them in already found, and this class only stores them.
 */
package app.ui.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.canhub.cropper.CropImageView;
import com.google.android.material.button.MaterialButton;

/**
 * Views of the layout that CropPhotoBindingInflater inflates; every field is final and assigned
 * once, in the constructor.
 */
public final class CropBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton editProfileBtnSave;

  @NonNull
  public final MaterialButton btnChooseFromGallery;

  @NonNull
  public final CropImageView cropImageView;

  /**
   * The two MaterialButton arguments share a type, so exchanging editProfileBtnSave and
   * btnChooseFromGallery at a call site compiles but swaps the buttons.
   */
  public CropBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton editProfileBtnSave,
      @NonNull MaterialButton btnChooseFromGallery, @NonNull CropImageView cropImageView) {
    this.rootView = rootView;
    this.editProfileBtnSave = editProfileBtnSave;
    this.btnChooseFromGallery = btnChooseFromGallery;
    this.cropImageView = cropImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
