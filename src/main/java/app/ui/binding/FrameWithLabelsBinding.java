/*
 * Pairs a FrameLayout root with a nested LabeledViewsBinding. There is no factory, so callers
 * construct it from views that are already bound.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;


public final class FrameWithLabelsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LabeledViewsBinding labels;

  public FrameWithLabelsBinding(@NonNull FrameLayout rootView,
      @NonNull LabeledViewsBinding labels) {
    this.rootView = rootView;
    this.labels = labels;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
