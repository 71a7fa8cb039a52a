package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

/**
 * The child lookup of the comment row bindings' bind methods: a missing view throws with its
 * resource name, as the generated bindings do.
 */
final class CommentRowViews {
  private CommentRowViews() {
  }

  @NonNull
  @SuppressWarnings("unchecked")
  static <T extends View> T require(@NonNull View rootView, int id) {
    View view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return (T) view;
  }
}
