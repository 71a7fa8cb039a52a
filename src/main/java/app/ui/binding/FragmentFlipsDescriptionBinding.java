/*
 * Holds the typed views of a description and tagging screen, fifteen in all. They include the root
 * and a second ConstraintLayout, a description editor, tag input and tag picker views, an image
 * and label pair, a RecyclerView, a lockable scroll container, a horizontal tag-profile list and
 * two TextViews. The constructor only stores what the caller passes. No lookup, inflation or
 * listener setup happens here. getRoot returns rootView, not the inner constraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.torribex.live.presentation.views.InputTagsView;
import com.torribex.live.presentation.views.LivesTagPickerView;
import com.torribex.live.presentation.views.LockableScrollView;
import com.torribex.live.presentation.views.SelectionEditText;
import com.torribex.live.presentation.views.TagProfilesHorizontalListView;

/**
 * Views of the layout that FlipsDescriptionBindingInflater inflates; every field is final and assigned
 * once, in the constructor.
 */
public final class FragmentFlipsDescriptionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton backButton;

  @NonNull
  public final ImageButton cancelButton;

  /**
   * constraintLayout is a separate view from rootView even though both are ConstraintLayouts.
   * Passing the root twice would compile but bind the wrong view.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final SelectionEditText editTextDescription;

  @NonNull
  public final InputTagsView inputTagsView;

  /**
   * isRootImage is a ShapeableImageView while isRootLabel is a plain ImageView, so only the image
   * accepts Material shape styling.
   */
  @NonNull
  public final ShapeableImageView isRootImage;

  @NonNull
  public final ImageView isRootLabel;

  @NonNull
  public final LivesTagPickerView livesTagPicker;

  @NonNull
  public final RecyclerView recyclerFriendsTags;

  /**
   * recyclerTagProfiles is typed as a MaterialButton. It is clicked, not given an adapter.
   */
  @NonNull
  public final MaterialButton recyclerTagProfiles;

  /**
   * scrollView is the project's LockableScrollView. Any scroll locking is done through that view,
   * not through this class.
   */
  @NonNull
  public final LockableScrollView scrollView;

  @NonNull
  public final TagProfilesHorizontalListView taglist;

  @NonNull
  public final TextView textViewAddATag;

  @NonNull
  public final TextView textViewShareWithContact;

  /**
   * Several parameters share a type: rootView with constraintLayout, backButton with
   * recyclerTagProfiles, and textViewAddATag with textViewShareWithContact. A swapped argument
   * within any of these pairs compiles and silently binds the wrong view.
   */
  public FragmentFlipsDescriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton backButton, @NonNull ImageButton cancelButton,
      @NonNull ConstraintLayout constraintLayout, @NonNull SelectionEditText editTextDescription,
      @NonNull InputTagsView inputTagsView, @NonNull ShapeableImageView isRootImage,
      @NonNull ImageView isRootLabel, @NonNull LivesTagPickerView livesTagPicker,
      @NonNull RecyclerView recyclerFriendsTags, @NonNull MaterialButton recyclerTagProfiles,
      @NonNull LockableScrollView scrollView, @NonNull TagProfilesHorizontalListView taglist,
      @NonNull TextView textViewAddATag, @NonNull TextView textViewShareWithContact) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.cancelButton = cancelButton;
    this.constraintLayout = constraintLayout;
    this.editTextDescription = editTextDescription;
    this.inputTagsView = inputTagsView;
    this.isRootImage = isRootImage;
    this.isRootLabel = isRootLabel;
    this.livesTagPicker = livesTagPicker;
    this.recyclerFriendsTags = recyclerFriendsTags;
    this.recyclerTagProfiles = recyclerTagProfiles;
    this.scrollView = scrollView;
    this.taglist = taglist;
    this.textViewAddATag = textViewAddATag;
    this.textViewShareWithContact = textViewShareWithContact;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
