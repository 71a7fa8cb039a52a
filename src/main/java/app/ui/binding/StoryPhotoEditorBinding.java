/*
 * Gathers all twenty-nine views of the story photo editor into one object of public final
 * references, so editing code reads them as fields rather than searching the hierarchy. The class
 * inflates nothing and looks nothing up. The inflating code finds each view and passes all of them
 * in one constructor call, and getRoot returns the ConstraintLayout given as the root. Many
 * parameters share a type (eleven ImageButtons, five RecyclerViews, three MaterialButtons, three
 * ConstraintLayouts), so the compiler cannot catch two of them passed in swapped positions.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar;
import com.torribex.live.presentation.views.editor.InputText;
import eightbitlab.com.blurview.BlurView;

/**
 * Views of the story photo editor's layout that PhotoEditorBindingInflater inflates, named as
 * StoryPhotoEditorFragment reads them; the constructor takes them in the inflater's order.
 */
public final class StoryPhotoEditorBinding implements ViewBinding {
  /**
   * The root that getRoot returns; it is the view to attach when showing this screen.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton addPhotoButton;

  @NonNull
  public final MaterialButton addStoriesButton;

  @NonNull
  public final ImageButton addTextButton;

  @NonNull
  public final ConstraintLayout bottomEditViewLayout;

  @NonNull
  public final BlurView editTextBottomBar;

  @NonNull
  public final FrameLayout editorView;

  /**
   * alignmentList is the first of five RecyclerViews here, with fontColorsList, fontsList,
   * foregroundColorsList and toolsList. A RecyclerView shows no rows until some other code gives
   * it an adapter and a layout manager, and this class never does.
   */
  @NonNull
  public final RecyclerView alignmentList;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageButton closeTextEditButton;

  @NonNull
  public final RecyclerView fontColorsList;

  @NonNull
  public final ImageButton fontButton;

  @NonNull
  public final RecyclerView fontsList;

  @NonNull
  public final ImageButton fontColorButton;

  @NonNull
  public final InputText textInput;

  @NonNull
  public final MaterialButton publishButton;

  @NonNull
  public final ImageButton foregroundColorButton;

  @NonNull
  public final RecyclerView foregroundColorsList;

  @NonNull
  public final RecyclerView toolsList;

  @NonNull
  public final ImageButton hideKeyboardButton;

  @NonNull
  public final ImageButton saveButton;

  @NonNull
  public final ImageView photoView;

  /**
   * trashView is typed as a MaterialButton, not an image view, so only button and view APIs are
   * available on it through this field.
   */
  @NonNull
  public final MaterialButton trashView;

  @NonNull
  public final ImageButton tagProfileButton;

  @NonNull
  public final ImageButton textAlignmentButton;

  @NonNull
  public final NestedScrollView textLayout;

  /**
   * Both seek bars come from the h6ah4i verticalseekbar library and are kept as separate fields;
   * opacitySeekBar and textSizeSeekBar share a type, so their constructor positions must not be
   * swapped.
   */
  @NonNull
  public final VerticalSeekBar opacitySeekBar;

  @NonNull
  public final VerticalSeekBar textSizeSeekBar;

  @NonNull
  public final ConstraintLayout topLayout;

  public StoryPhotoEditorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton addPhotoButton,
      @NonNull MaterialButton addStoriesButton,
      @NonNull ImageButton addTextButton,
      @NonNull ConstraintLayout bottomEditViewLayout,
      @NonNull BlurView editTextBottomBar,
      @NonNull FrameLayout editorView,
      @NonNull RecyclerView alignmentList,
      @NonNull ImageButton backButton,
      @NonNull ImageButton closeTextEditButton,
      @NonNull RecyclerView fontColorsList,
      @NonNull ImageButton fontButton,
      @NonNull RecyclerView fontsList,
      @NonNull ImageButton fontColorButton,
      @NonNull InputText textInput,
      @NonNull MaterialButton publishButton,
      @NonNull ImageButton foregroundColorButton,
      @NonNull RecyclerView foregroundColorsList,
      @NonNull RecyclerView toolsList,
      @NonNull ImageButton hideKeyboardButton,
      @NonNull ImageButton saveButton,
      @NonNull ImageView photoView,
      @NonNull MaterialButton trashView,
      @NonNull ImageButton tagProfileButton,
      @NonNull ImageButton textAlignmentButton,
      @NonNull NestedScrollView textLayout,
      @NonNull VerticalSeekBar opacitySeekBar,
      @NonNull VerticalSeekBar textSizeSeekBar,
      @NonNull ConstraintLayout topLayout) {
    this.rootView = rootView;
    this.addPhotoButton = addPhotoButton;
    this.addStoriesButton = addStoriesButton;
    this.addTextButton = addTextButton;
    this.bottomEditViewLayout = bottomEditViewLayout;
    this.editTextBottomBar = editTextBottomBar;
    this.editorView = editorView;
    this.alignmentList = alignmentList;
    this.backButton = backButton;
    this.closeTextEditButton = closeTextEditButton;
    this.fontColorsList = fontColorsList;
    this.fontButton = fontButton;
    this.fontsList = fontsList;
    this.fontColorButton = fontColorButton;
    this.textInput = textInput;
    this.publishButton = publishButton;
    this.foregroundColorButton = foregroundColorButton;
    this.foregroundColorsList = foregroundColorsList;
    this.toolsList = toolsList;
    this.hideKeyboardButton = hideKeyboardButton;
    this.saveButton = saveButton;
    this.photoView = photoView;
    this.trashView = trashView;
    this.tagProfileButton = tagProfileButton;
    this.textAlignmentButton = textAlignmentButton;
    this.textLayout = textLayout;
    this.opacitySeekBar = opacitySeekBar;
    this.textSizeSeekBar = textSizeSeekBar;
    this.topLayout = topLayout;
  }

  /**
   * Returns the root as ConstraintLayout, a covariant override of ViewBinding.getRoot, so callers
   * can use ConstraintLayout methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
