/*
 * Holds the story cover resize dialog's views and, unlike the other two resize bindings, offers a
 * static inflate. inflate does no work itself: it forwards its three arguments to
 * DialogResizeStoryCoverBindingInflater.INSTANCE and returns what invoke builds, so the inflation
 * and lookup rules live there.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.torribex.live.presentation.views.zoom.CustomGlideZoomImageView;

/**
 * Views of the layout that DialogResizeStoryCoverBindingInflater inflates; every field is final and assigned
 * once, in the constructor.
 */
public final class DialogResizeStoryCoverBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnCancel;

  @NonNull
  public final MaterialButton btnSelect;

  @NonNull
  public final CustomGlideZoomImageView image;

  public DialogResizeStoryCoverBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnCancel, @NonNull MaterialButton btnSelect,
      @NonNull CustomGlideZoomImageView image) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSelect = btnSelect;
    this.image = image;
  }

  /** Inflates the layout and binds its views (DialogResizeStoryCoverBindingInflater). */
  @NonNull
  public static DialogResizeStoryCoverBinding inflate(@NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // parent and attachToParent are passed through unchanged, so invoke decides whether a null
    // parent is accepted.
    return app.presentation.DialogResizeStoryCoverBindingInflater.INSTANCE.invoke(inflater, parent, attachToParent);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
