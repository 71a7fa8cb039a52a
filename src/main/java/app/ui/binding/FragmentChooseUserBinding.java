/*
 * Holds the typed views of a user-picking screen: a root ConstraintLayout, a MaterialButton, a
 * text input, a RecyclerView and a TextView. The constructor only stores the views it receives,
 * and getRoot returns the root given first.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Views of the layout that ChooseUserBindingInflater inflates; every field is final and assigned
 * once, in the constructor.
 */
public final class FragmentChooseUserBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton button;

  /**
   * text is the editable input and textView is a separate plain TextView. Passing one in place of
   * the other fails to compile, because their types differ.
   */
  @NonNull
  public final TextInputEditText text;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textView;

  public FragmentChooseUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton button, @NonNull TextInputEditText text,
      @NonNull RecyclerView recyclerView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.button = button;
    this.text = text;
    this.recyclerView = recyclerView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
