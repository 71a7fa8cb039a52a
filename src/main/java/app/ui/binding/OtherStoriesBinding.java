/*
 * Inflates item_other_stories, whose root is itself an OtherStoriesView, and wraps that root with
 * no child lookups.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torribex.live.R;
import com.torribex.live.presentation.views.stories.OtherStoriesView;


public final class OtherStoriesBinding implements ViewBinding {
  @NonNull
  public final OtherStoriesView rootView;

  public OtherStoriesBinding(@NonNull OtherStoriesView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OtherStoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout root; it is added to parent
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_other_stories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    if (root == null) {
      throw new NullPointerException("rootView");
    }

    // The cast fails with ClassCastException if the layout's root is not an OtherStoriesView.
    return new OtherStoriesBinding((OtherStoriesView) root);
  }
}
