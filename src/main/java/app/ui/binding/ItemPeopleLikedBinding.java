package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the layout that PeopleLikedBindingInflater inflates; every field is final and assigned
 * once, in the constructor.
 */
public final class ItemPeopleLikedBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LabeledViewsBinding labels;

  public ItemPeopleLikedBinding(@NonNull FrameLayout rootView,
      @NonNull LabeledViewsBinding labels) {
    this.rootView = rootView;
    this.labels = labels;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
