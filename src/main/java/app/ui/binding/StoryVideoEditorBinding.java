/*
 * Gathers the thirty views of the story video editor into one object of public final references
 * for the editor's code to read as fields. The static inflate hands the whole job to
 * StoryVideoEditorBindingInflater, which inflates the layout and calls the constructor. The
 * constructor only assigns, and getRoot returns the ConstraintLayout root. Many parameters share a
 * type (ImageButtons, RecyclerViews, MaterialButtons, FrameLayouts, two VerticalSeekBars), so a
 * swapped pair of arguments would still compile and would only show up at run time.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar;
import com.torribex.live.presentation.views.editor.InputText;
import eightbitlab.com.blurview.BlurView;

/**
 * Views of the layout that StoryVideoEditorBindingInflater inflates; every field is final and assigned
 * once, in the constructor.
 */
public final class StoryVideoEditorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton addLinkButton;

  @NonNull
  public final ImageButton addTextButton;

  @NonNull
  public final ConstraintLayout bottomEditViewLayout;

  @NonNull
  public final BlurView editTextBottomBar;

  /**
   * picturesLayout and editorForegroundView are both FrameLayouts, so only their argument
   * positions keep them apart.
   */
  @NonNull
  public final FrameLayout picturesLayout;

  @NonNull
  public final FrameLayout editorForegroundView;

  /**
   * alignmentList, fontColorsList, fontsList, fontBackgroundsList and storiesList are five
   * RecyclerViews. None shows rows until other code sets an adapter and a layout manager, which
   * this class does not do.
   */
  @NonNull
  public final RecyclerView alignmentList;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageButton addPhotoButton;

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
  public final ImageButton fontBackgroundButton;

  /**
   * A Media3 PlayerView; it shows no video until a Player is set on it, and this binding never
   * sets one.
   */
  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final RecyclerView fontBackgroundsList;

  @NonNull
  public final RecyclerView storiesList;

  @NonNull
  public final ImageButton muteButton;

  @NonNull
  public final ImageButton saveButton;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final MaterialButton deleteButton;

  @NonNull
  public final ImageButton tagProfileButton;

  @NonNull
  public final ImageButton textAlignmentButton;

  @NonNull
  public final NestedScrollView textLayout;

  @NonNull
  public final VerticalSeekBar opacitySeekBar;

  /**
   * Named sizeSeekBar here but holds the same kind of VerticalSeekBar as opacitySeekBar, so the
   * two must not trade places at the constructor.
   */
  @NonNull
  public final VerticalSeekBar sizeSeekBar;

  @NonNull
  public final ConstraintLayout topLayout;

  public StoryVideoEditorBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton addLinkButton, @NonNull ImageButton addTextButton,
      @NonNull ConstraintLayout bottomEditViewLayout, @NonNull BlurView editTextBottomBar,
      @NonNull FrameLayout picturesLayout, @NonNull FrameLayout editorForegroundView,
      @NonNull RecyclerView alignmentList, @NonNull ImageButton backButton,
      @NonNull ImageButton addPhotoButton, @NonNull RecyclerView fontColorsList,
      @NonNull ImageButton fontButton, @NonNull RecyclerView fontsList,
      @NonNull ImageButton fontColorButton, @NonNull InputText textInput,
      @NonNull MaterialButton publishButton, @NonNull ImageButton fontBackgroundButton,
      @NonNull PlayerView playerView, @NonNull RecyclerView fontBackgroundsList,
      @NonNull RecyclerView storiesList, @NonNull ImageButton muteButton,
      @NonNull ImageButton saveButton, @NonNull ImageView imageView,
      @NonNull MaterialButton deleteButton, @NonNull ImageButton tagProfileButton,
      @NonNull ImageButton textAlignmentButton, @NonNull NestedScrollView textLayout,
      @NonNull VerticalSeekBar opacitySeekBar, @NonNull VerticalSeekBar sizeSeekBar,
      @NonNull ConstraintLayout topLayout) {
    this.rootView = rootView;
    this.addLinkButton = addLinkButton;
    this.addTextButton = addTextButton;
    this.bottomEditViewLayout = bottomEditViewLayout;
    this.editTextBottomBar = editTextBottomBar;
    this.picturesLayout = picturesLayout;
    this.editorForegroundView = editorForegroundView;
    this.alignmentList = alignmentList;
    this.backButton = backButton;
    this.addPhotoButton = addPhotoButton;
    this.fontColorsList = fontColorsList;
    this.fontButton = fontButton;
    this.fontsList = fontsList;
    this.fontColorButton = fontColorButton;
    this.textInput = textInput;
    this.publishButton = publishButton;
    this.fontBackgroundButton = fontBackgroundButton;
    this.playerView = playerView;
    this.fontBackgroundsList = fontBackgroundsList;
    this.storiesList = storiesList;
    this.muteButton = muteButton;
    this.saveButton = saveButton;
    this.imageView = imageView;
    this.deleteButton = deleteButton;
    this.tagProfileButton = tagProfileButton;
    this.textAlignmentButton = textAlignmentButton;
    this.textLayout = textLayout;
    this.opacitySeekBar = opacitySeekBar;
    this.sizeSeekBar = sizeSeekBar;
    this.topLayout = topLayout;
  }

  /**
   * Forwards all three arguments unchanged to the Kotlin object StoryVideoEditorBindingInflater
   * through INSTANCE.invoke and returns its result. How a null parent or attachToParent true is
   * handled is decided there, not here.
   */
  @NonNull
  public static StoryVideoEditorBinding inflate(@NonNull android.view.LayoutInflater inflater,
      android.view.ViewGroup parent, boolean attachToParent) {
    return app.story.StoryVideoEditorBindingInflater.INSTANCE.invoke(inflater, parent, attachToParent);
  }

  /**
   * Covariant override returning ConstraintLayout, so callers avoid a cast from View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
