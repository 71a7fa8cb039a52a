/*
 * Groups the views of a pull-to-refresh list screen: a circular progress indicator, the list and
 * the refresh layout. getRoot returns rootView, as the ViewBinding contract requires. No lookup
 * happens here, so whoever constructs the binding must pass views that were already found.
 */
package app.ui.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Views of the layout that ProfileOtherBindingInflater inflates; every field is final and assigned
 * once, in the constructor.
 */
public final class ProfileOtherBinding implements ViewBinding {
  @NonNull
  public final SwipeRefreshLayout rootView;

  @NonNull
  public final CircularProgressIndicator indicator;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Has the same type as rootView but is a separate field; nothing here requires the two to be
   * distinct views or the same view.
   */
  @NonNull
  public final SwipeRefreshLayout layout;

  public ProfileOtherBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull CircularProgressIndicator indicator, @NonNull RecyclerView recycler,
      @NonNull SwipeRefreshLayout layout) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.recycler = recycler;
    this.layout = layout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }
}
