/*
 * Holds the four views of the story video cover picker: a ConstraintLayout root, an image button,
 * a material button and a RecyclerView, all passed in already found. It matches
 * ChooseVideoCoverBinding field for field by type and differs only in the field names.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;

/**
 * Views of the layout that ChooseStoryVideoCoverBindingInflater inflates; every field is final and assigned
 * once, in the constructor.
 */
public final class ChooseStoryVideoCoverBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final MaterialButton materialButton;

  /**
   * The list is stored as given, and this binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  public ChooseStoryVideoCoverBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton imageButton, @NonNull MaterialButton materialButton,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.imageButton = imageButton;
    this.materialButton = materialButton;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
