/*
 * Holds the four views of the video cover picker, passed in already found by the inflater: a back
 * button, an end button and the list of covers, under a ConstraintLayout root. Nothing here
 * inflates or looks up views, so the constructor's arguments alone fix what each field points at.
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
 * Views of the layout that ChooseVideoCoverInflater inflates; every field is final and assigned
 * once, in the constructor.
 */
public final class ChooseVideoCoverBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backBtnView;

  @NonNull
  public final MaterialButton endBtnView;

  /**
   * Only a reference is kept; this binding sets no adapter on it.
   */
  @NonNull
  public final RecyclerView coversRecyclerView;

  public ChooseVideoCoverBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backBtnView, @NonNull MaterialButton endBtnView,
      @NonNull RecyclerView coversRecyclerView) {
    this.rootView = rootView;
    this.backBtnView = backBtnView;
    this.endBtnView = endBtnView;
    this.coversRecyclerView = coversRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
