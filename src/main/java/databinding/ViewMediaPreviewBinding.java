/*
 * Holds the views of the media preview layout: a ConstraintLayout root with an ImageView, a
 * TextView and a ViewPager2. The constructor stores views already found, with no lookup or check
 * of its own, and getRoot returns the ConstraintLayout.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Views of the layout that MediaPreviewDialog inflates; every field is final and assigned
 * once, in the constructor.
 */
public final class ViewMediaPreviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView leftView;

  @NonNull
  public final TextView middleView;

  @NonNull
  public final ViewPager2 rightView;

  /**
   * Takes the three children in left, middle, right order.
   */
  public ViewMediaPreviewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView leftView,
      @NonNull TextView middleView, @NonNull ViewPager2 rightView) {
    this.rootView = rootView;
    this.leftView = leftView;
    this.middleView = middleView;
    this.rightView = rightView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
