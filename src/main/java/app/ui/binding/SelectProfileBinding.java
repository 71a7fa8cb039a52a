/*
 * Holds typed references to a profile picker: a cancel text view, a search field and the results
 * list, under a CoordinatorLayout root. It performs no lookup, and its constructor stores the
 * already-found views once.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Views of the layout that SelectProfileInflater inflates; every field is final and assigned
 * once, in the constructor.
 */
public final class SelectProfileBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * Typed as TextView rather than a button, so click handling goes through the general View
   * listener API.
   */
  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextInputEditText searchInput;

  @NonNull
  public final RecyclerView searchList;

  public SelectProfileBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView cancelButton,
      @NonNull TextInputEditText searchInput, @NonNull RecyclerView searchList) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.searchInput = searchInput;
    this.searchList = searchList;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}
