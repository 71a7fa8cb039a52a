package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Views of the layout that ActionItemViewFactory inflates; every field is final and assigned
 * once, in the constructor.
 */
public final class ItemActionCommentSilentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ItemHeaderBinding actionRow;

  @NonNull
  public final ShapeableImageView avatar;

  public ItemActionCommentSilentBinding(@NonNull LinearLayout rootView,
      @NonNull ItemHeaderBinding actionRow, @NonNull ShapeableImageView avatar) {
    this.rootView = rootView;
    this.actionRow = actionRow;
    this.avatar = avatar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
