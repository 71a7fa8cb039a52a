/*
 * Holds the three views of one inflated picker layout so callers reach the button and the list
 * directly. getRoot gives the ViewBinding contract the LinearLayout root.
 */
package tagpickerbinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;

/**
 * Views of the layout that LivesTagPickerView inflates; every field is final and assigned
 * once, in the constructor.
 */
public final class ButtonBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Each argument must be non-null; the constructor only stores the references and inflates
   * nothing.
   */
  public ButtonBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton actionButton,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
