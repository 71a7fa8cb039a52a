/*
 * Binds the story photo editor layout and checks for its three required children. inflate builds
 * the layout detached, adds it to the parent when asked and delegates to bind. bind looks up the
 * text input and the two seek bars in that fixed order, then either returns a binding holding all
 * three or throws.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torribex.live.R;
import com.torribex.live.presentation.views.editor.InputText;

/**
 * Views of the story photo editor (R.layout.fragment_story_photo_editor) that StoryEditorClickListener
 * reads: the text input and the font size and opacity bars.
 */
public final class FragmentStoryPhotoEditorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final InputText inputText;

  @NonNull
  public final SeekBar fontSizeSeekBar;

  @NonNull
  public final SeekBar opacitySeekBar;

  public FragmentStoryPhotoEditorBinding(@NonNull ConstraintLayout rootView,
      @NonNull InputText inputText, @NonNull SeekBar fontSizeSeekBar,
      @NonNull SeekBar opacitySeekBar) {
    this.rootView = rootView;
    this.inputText = inputText;
    this.fontSizeSeekBar = fontSizeSeekBar;
    this.opacitySeekBar = opacitySeekBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoryPhotoEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the layout's own ConstraintLayout, which bind casts; attaching
    // happens on the next line.
    View root = inflater.inflate(R.layout.fragment_story_photo_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStoryPhotoEditorBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id set to that view, so the message names it.
    missingId: {
      id = R.id.inputText;
      InputText inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      // Reached only when inputText was found. If the font size bar is absent, id stays
      // R.id.fontSizeSeekBar and the opacity bar is never looked up.
      id = R.id.fontSizeSeekBar;
      SeekBar fontSizeSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (fontSizeSeekBar == null) {
        break missingId;
      }

      id = R.id.opacitySeekBar;
      SeekBar opacitySeekBar = ViewBindings.findChildViewById(rootView, id);
      if (opacitySeekBar == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded. The cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new FragmentStoryPhotoEditorBinding((ConstraintLayout) rootView, inputText,
          fontSizeSeekBar, opacitySeekBar);
    }
    // getResourceName returns the package:type/entry form, so a missing font size bar yields a
    // message ending in id/fontSizeSeekBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
