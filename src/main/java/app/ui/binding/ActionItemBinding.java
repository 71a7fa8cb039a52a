package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Views of the layout that ItemDelegate inflates; every field is final and assigned
 * once, in the constructor.
 */
public final class ActionItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ActionItemContentBinding contentBinding;

  @NonNull
  public final ShapeableImageView image;

  public ActionItemBinding(@NonNull LinearLayout rootView,
      @NonNull ActionItemContentBinding contentBinding, @NonNull ShapeableImageView image) {
    this.rootView = rootView;
    this.contentBinding = contentBinding;
    this.image = image;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
