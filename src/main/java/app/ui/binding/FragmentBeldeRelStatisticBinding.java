/*
 * Pairs a root ConstraintLayout with a RecyclerView and a text input. The caller must construct it
 * with views it has already found, because the class does no lookups itself.
 */
package app.ui.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Views of the layout that BeldeRelStatisticBindingInflater inflates; every field is final and assigned
 * once, in the constructor.
 */
public final class FragmentBeldeRelStatisticBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The list gets no adapter here, so it shows nothing until a caller sets one.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextInputEditText editText;

  public FragmentBeldeRelStatisticBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextInputEditText editText) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.editText = editText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
