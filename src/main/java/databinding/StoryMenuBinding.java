/*
 * Binds the two action buttons of the story_menu layout, whose root is a LinearLayout. inflate
 * looks both buttons up by id and builds the binding in one step; the constructor only stores
 * views it is given, so direct callers must pass views from the same layout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.torribex.live.R;

/** Views of story_menu: the delete and edit actions of a story day on the profile. */
public final class StoryMenuBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton delete;

  @NonNull
  public final MaterialButton edit;

  public StoryMenuBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton delete,
      @NonNull MaterialButton edit) {
    this.rootView = rootView;
    this.delete = delete;
    this.edit = edit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoryMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent, so the root gets no layout params from a container; whoever adds it
    // supplies them.
    View root = inflater.inflate(R.layout.story_menu, null, false);
    MaterialButton delete = ViewBindings.findChildViewById(root, R.id.storyMenuDelete);
    MaterialButton edit = ViewBindings.findChildViewById(root, R.id.storyMenuEdit);
    // When both buttons are absent, delete's id is reported, since it is checked first.
    if (delete == null || edit == null) {
      int missing = delete == null ? R.id.storyMenuDelete : R.id.storyMenuEdit;
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(missing));
    }
    return new StoryMenuBinding((LinearLayout) root, delete, edit);
  }
}
