/*
 * Inflates the fragment_post_form layout and collects the views of a post-editing form: a text
 * field, an image area, a file list, tag pickers, audio recording views and header texts. inflate
 * inflates without attaching, optionally attaches the root to parent, then walks the required ids
 * in one labeled block. The first missing id breaks out and is reported as a NullPointerException
 * with its resource name. Many fields take their view from an id whose name differs from the
 * field's, so use the id noted at each field when searching the layout.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputLayout;
import com.torribex.live.R;
import com.torribex.live.presentation.views.InputTagsView;
import com.torribex.live.presentation.views.LivesTagPickerView;
import com.torribex.live.presentation.views.LockableScrollView;
import com.torribex.live.presentation.views.SelectionEditText;
import com.torribex.live.presentation.views.TagProfilesHorizontalListView;
import com.torribex.live.presentation.views.audio.RecordAudioMessageLayout;
import com.torribex.live.presentation.views.audio.wave.NewPostAudioRecordView;


public final class PostFormBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found by id audioWave.
   */
  @NonNull
  public final NewPostAudioRecordView audioRecordContainer;

  /**
   * Found by id postFormImageButton.
   */
  @NonNull
  public final ImageButton backButton;

  /**
   * Same object as rootView. It is the root itself, taken by a cast, because child lookups never
   * match the root.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final SelectionEditText contentEditText;

  /**
   * Found by id postFormDivider.
   */
  @NonNull
  public final MaterialDivider divider;

  @NonNull
  public final RecyclerView fileList;

  /**
   * Found by id postFormImage; a different view from topImageView.
   */
  @NonNull
  public final ShapeableImageView imageView;

  @NonNull
  public final InputTagsView inputTagsView;

  @NonNull
  public final LivesTagPickerView livesTagPickerView;

  @NonNull
  public final RecordAudioMessageLayout recordAudioLayout;

  /**
   * Found by id postFormScrollView.
   */
  @NonNull
  public final LockableScrollView scrollView;

  @NonNull
  public final MaterialButton supportButton;

  @NonNull
  public final MaterialButton tailButton;

  /**
   * Found by id tagProfilesList.
   */
  @NonNull
  public final TagProfilesHorizontalListView tagsSelectedList;

  @NonNull
  public final ImageView topImageView;

  /**
   * Found by id postFormTitleText.
   */
  @NonNull
  public final TextView titleText;

  /**
   * Found by id settingsTitle.
   */
  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTail;

  /**
   * Found by id postFormTvTitle; a separate view from titleText.
   */
  @NonNull
  public final TextView tvTitle;

  /**
   * Despite the tv prefix this is an ImageView, found by id postFormThirdImage.
   */
  @NonNull
  public final ImageView tvTopTail;

  /**
   * Arguments are positional, and four TextViews, two MaterialButtons and several ImageViews sit
   * close together, so a swap compiles and silently mis-wires fields. containerLayout is expected
   * to be the same object as rootView.
   */
  public PostFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull NewPostAudioRecordView audioRecordContainer, @NonNull ImageButton backButton,
      @NonNull ConstraintLayout containerLayout, @NonNull SelectionEditText contentEditText,
      @NonNull MaterialDivider divider, @NonNull RecyclerView fileList,
      @NonNull ShapeableImageView imageView, @NonNull InputTagsView inputTagsView,
      @NonNull LivesTagPickerView livesTagPickerView,
      @NonNull RecordAudioMessageLayout recordAudioLayout, @NonNull LockableScrollView scrollView,
      @NonNull MaterialButton supportButton, @NonNull MaterialButton tailButton,
      @NonNull TagProfilesHorizontalListView tagsSelectedList, @NonNull ImageView topImageView,
      @NonNull TextView titleText, @NonNull TextView tvSubtitle, @NonNull TextView tvTail,
      @NonNull TextView tvTitle, @NonNull ImageView tvTopTail) {
    this.rootView = rootView;
    this.audioRecordContainer = audioRecordContainer;
    this.backButton = backButton;
    this.containerLayout = containerLayout;
    this.contentEditText = contentEditText;
    this.divider = divider;
    this.fileList = fileList;
    this.imageView = imageView;
    this.inputTagsView = inputTagsView;
    this.livesTagPickerView = livesTagPickerView;
    this.recordAudioLayout = recordAudioLayout;
    this.scrollView = scrollView;
    this.supportButton = supportButton;
    this.tailButton = tailButton;
    this.tagsSelectedList = tagsSelectedList;
    this.topImageView = topImageView;
    this.titleText = titleText;
    this.tvSubtitle = tvSubtitle;
    this.tvTail = tvTail;
    this.tvTitle = tvTitle;
    this.tvTopTail = tvTopTail;
  }

  /**
   * Returns the ConstraintLayout root, the same object held in containerLayout.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PostFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false makes inflate return the layout root, which the casts below need. Passing
    // parent still lets the root's layout params be resolved against it.
    View rootView = inflater.inflate(R.layout.fragment_post_form, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // id always holds the id of the lookup in progress, so after a break it names the view that
    // was missing.
    int id;
    missingId: {
      // The lookups run in this order, so when several views are missing, only the first one in
      // this sequence is reported.
      id = R.id.audioWave;
      // Each found view is cast to the field's class, so a view of another class under the right
      // id fails with ClassCastException rather than the missing-view NullPointerException.
      NewPostAudioRecordView audioRecordContainer =
          (NewPostAudioRecordView) ViewBindings.findChildViewById(rootView, id);
      if (audioRecordContainer == null) {
        break missingId;
      }

      id = R.id.postFormImageButton;
      ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // findChildViewById skips the root, so the root is cast here instead. This cast and the one
      // at the return fail with ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.contentEditText;
      SelectionEditText contentEditText = (SelectionEditText) ViewBindings.findChildViewById(rootView, id);
      if (contentEditText == null) {
        break missingId;
      }

      id = R.id.editTextLayout;
      TextInputLayout editTextLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (editTextLayout == null) {
        break missingId;
      }

      id = R.id.postFormDivider;
      MaterialDivider divider = (MaterialDivider) ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.postFormFrameLayout;
      FrameLayout containerImage = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerImage == null) {
        break missingId;
      }

      id = R.id.fileList;
      RecyclerView fileList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (fileList == null) {
        break missingId;
      }

      id = R.id.imageLayout;
      ConstraintLayout imageLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.postFormImage;
      ShapeableImageView imageView = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.inputTagsView;
      InputTagsView inputTagsView = (InputTagsView) ViewBindings.findChildViewById(rootView, id);
      if (inputTagsView == null) {
        break missingId;
      }

      id = R.id.livesTagPickerView;
      LivesTagPickerView livesTagPickerView = (LivesTagPickerView) ViewBindings.findChildViewById(rootView, id);
      if (livesTagPickerView == null) {
        break missingId;
      }

      id = R.id.recordAudioLayout;
      RecordAudioMessageLayout recordAudioLayout = (RecordAudioMessageLayout) ViewBindings.findChildViewById(rootView, id);
      if (recordAudioLayout == null) {
        break missingId;
      }

      id = R.id.postFormScrollView;
      LockableScrollView scrollView = (LockableScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.supportButton;
      MaterialButton supportButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (supportButton == null) {
        break missingId;
      }

      id = R.id.tailButton;
      MaterialButton tailButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (tailButton == null) {
        break missingId;
      }

      id = R.id.tagProfilesList;
      TagProfilesHorizontalListView tagsSelectedList =
          (TagProfilesHorizontalListView) ViewBindings.findChildViewById(rootView, id);
      if (tagsSelectedList == null) {
        break missingId;
      }

      id = R.id.topImageView;
      ImageView topImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (topImageView == null) {
        break missingId;
      }

      id = R.id.textInputLayout;
      TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      id = R.id.postFormTitleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.settingsTitle;
      TextView tvSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTail;
      TextView tvTail = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTail == null) {
        break missingId;
      }

      id = R.id.postFormTvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.postFormLabelText;
      TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.postFormThirdImage;
      ImageView tvTopTail = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tvTopTail == null) {
        break missingId;
      }

      // Follows the constructor's parameter order, which matches the order of the lookups above.
      return new PostFormBinding((ConstraintLayout) rootView, audioRecordContainer, backButton,
          containerLayout, contentEditText, divider, fileList, imageView, inputTagsView,
          livesTagPickerView, recordAudioLayout, scrollView, supportButton, tailButton,
          tagsSelectedList, topImageView, titleText, tvSubtitle, tvTail, tvTitle, tvTopTail);
    }
    // getResourceName maps the numeric id to its name, for example one ending in id/tvTail, which
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
