/*
 * Binds the content search screen. inflate inflates the layout unattached, adds the root to the
 * parent if asked, and passes it to bind. bind finds the search field and then the hint, and
 * builds the binding only when both exist; otherwise it throws a NullPointerException built from
 * the resource name of the id that failed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.torribex.live.R;

/**
 * The content search screen's views (R.layout.fragment_content_search) that FragmentCallbackAdapter
 * reads: the search field and the hint.
 */
public final class ContentSearchBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final TextInputEditText etSearch;

  @NonNull
  public final View hintView;

  public ContentSearchBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextInputEditText etSearch, @NonNull View hintView) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.hintView = hintView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_content_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentSearchBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id set to that view, so the message names it.
    missingId: {
      // etSearch is found under the id searchToolbarTitleInput; the field and the id have
      // different names, so renaming one does not rename the other.
      id = R.id.searchToolbarTitleInput;
      TextInputEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      // Example: if the search field exists but the hint does not, id holds R.id.hintView when the
      // block is left, so the message names hintView.
      id = R.id.hintView;
      View hintView = ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }

      // The cast assumes a CoordinatorLayout root; any other root type throws ClassCastException.
      return new ContentSearchBinding((CoordinatorLayout) rootView, etSearch, hintView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
