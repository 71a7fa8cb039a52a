/*
 * Holds typed references to a search tag row: a close button and two text views, all under a
 * ConstraintLayout root. The views are resolved elsewhere and passed into the constructor, which
 * stores them once.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the layout that SearchViewHolderFactory inflates; every field is final and assigned
 * once, in the constructor.
 */
public final class SearchTagBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView tagText;

  /**
   * countText and tagText are both TextView, so swapping them at the call site compiles without
   * error.
   */
  public SearchTagBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton closeButton,
      @NonNull TextView countText, @NonNull TextView tagText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.countText = countText;
    this.tagText = tagText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
