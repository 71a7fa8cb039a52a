/*
 * Holds a ConstraintLayout root and the views inside it: a button, a nested ConstraintLayout, a
 * shaped image and two Material text views. The constructor only copies its six arguments into
 * final fields, so any lookup or null check happens in the code that calls it.
 */
package app.ui.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Views of the layout that StoryViewItemBindingInflater inflates; every field is final and assigned
 * once, in the constructor.
 */
public final class ItemBeldeRelStatisticBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ShapeableImageView imageView;

  @NonNull
  public final MaterialTextView textView;

  @NonNull
  public final MaterialTextView secondTextView;

  public ItemBeldeRelStatisticBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton button, @NonNull ConstraintLayout layout,
      @NonNull ShapeableImageView imageView, @NonNull MaterialTextView textView,
      @NonNull MaterialTextView secondTextView) {
    this.rootView = rootView;
    this.button = button;
    this.layout = layout;
    this.imageView = imageView;
    this.textView = textView;
    this.secondTextView = secondTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Declaring the ConstraintLayout type lets callers apply constraint changes to the root
    // without a cast.
    return rootView;
  }
}
