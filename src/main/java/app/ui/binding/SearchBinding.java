/*
 * Holds the search tab's root CoordinatorLayout and four children, which are stored as passed to
 * the constructor. It performs no lookup itself. Unlike the sibling bindings, its fields carry no
 * @NonNull annotation, so the types do not state whether null is allowed.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;

/**
 * The search tab's views (fragment_search, built by SearchBindingInflater): the loading indicator,
 * the search field, the recommendations grid and its pull-to-refresh layout.
 */
public final class SearchBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final CircularProgressIndicator loadingView;

  public final TextInputEditText searchInput;

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout swipeRefresh;

  public SearchBinding(CoordinatorLayout rootView, CircularProgressIndicator loadingView, TextInputEditText searchInput,
      RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.searchInput = searchInput;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
