/*
 * Holds the typed views of a list screen: a root ConstraintLayout, a back ImageButton, an add
 * MaterialButton, a RecyclerView and a text input field. It performs no lookups. The caller
 * supplies each view to the constructor, and getRoot returns the root given first.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Views of the layout that AlbevikBindingInflater inflates; every field is final and assigned
 * once, in the constructor.
 */
public final class FragmentAlbevikBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final MaterialButton btnAdd;

  /**
   * No adapter or layout manager is set on the list here. Attaching them is up to whoever holds
   * this binding.
   */
  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final TextInputEditText tfBuid;

  public FragmentAlbevikBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnBack,
      @NonNull MaterialButton btnAdd, @NonNull RecyclerView itemList,
      @NonNull TextInputEditText tfBuid) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnAdd = btnAdd;
    this.itemList = itemList;
    this.tfBuid = tfBuid;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
