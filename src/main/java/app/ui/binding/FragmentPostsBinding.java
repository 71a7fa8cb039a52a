/*
 * Wraps the posts-list layout, whose only bound view is its root ConstraintLayout. inflate creates
 * the layout and always passes it to bind. bind only casts the root, because this layout has no
 * child views to resolve.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torribex.live.R;

/**
 * The posts list screen (R.layout.fragment_posts_list), which PostsBindingInflater inflates.
 */
public final class FragmentPostsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public FragmentPostsBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPostsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attach false and then added to the parent by hand, so the root
    // itself is returned. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_posts_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPostsBinding bind(@NonNull View rootView) {
    // No child lookups happen, so bind never throws the missing-view NullPointerException. A root
    // that is not a ConstraintLayout fails the cast with ClassCastException instead.
    return new FragmentPostsBinding((ConstraintLayout) rootView);
  }
}
