/*
 * Holds typed references to one share target tile: a frame, an avatar, a badge and a name, all
 * under a ConstraintLayout root. Its inflater resolves these views and passes them in, and the
 * constructor stores each one once.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Views of the layout that ShareItemDelegate inflates; every field is final and assigned
 * once, in the constructor.
 */
public final class ShareSubscriptionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final TextView name;

  /**
   * Each parameter type differs from its neighbours here, so a misordered call fails to compile.
   */
  public ShareSubscriptionBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout frame,
      @NonNull ShapeableImageView avatar, @NonNull ImageView badge, @NonNull TextView name) {
    this.rootView = rootView;
    this.frame = frame;
    this.avatar = avatar;
    this.badge = badge;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
