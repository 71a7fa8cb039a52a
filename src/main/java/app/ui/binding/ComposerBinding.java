/*
 * Inflates the fragment_post_composer layout and binds its ConstraintLayout root together with the
 * editor, audio recording views, tag pickers, file list, buttons and text labels. inflate finds
 * each child by id in a fixed order inside one labeled block. The first null result breaks out,
 * and the code after the block throws a NullPointerException carrying that id's resource name. Six
 * ids are looked up only to confirm they exist and are dropped after the check. The constructor
 * just stores references and does no checks of its own.
 */
package app.ui.binding;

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

import androidx.viewbinding.ViewBinding;

public final class ComposerBinding implements ViewBinding {
    /**
     * The inflated top-level view; inflate passes this same object as contentLayout too.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final NewPostAudioRecordView audioRecordView;
    @NonNull
    public final ImageButton actionButton;
    /**
     * When built by inflate, this is the same instance as rootView rather than a separate child,
     * and no lookup is made for it.
     */
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final SelectionEditText editText;
    @NonNull
    public final MaterialDivider divider;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ShapeableImageView avatarImage;
    @NonNull
    public final InputTagsView inputTags;
    @NonNull
    public final LivesTagPickerView tagPicker;
    @NonNull
    public final RecordAudioMessageLayout recordAudioLayout;
    @NonNull
    public final LockableScrollView scrollView;
    @NonNull
    public final MaterialButton primaryButton;
    @NonNull
    public final MaterialButton secondaryButton;
    @NonNull
    public final TagProfilesHorizontalListView tagProfilesList;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView counterText;
    @NonNull
    public final TextView hintText;

    /**
     * The parameter order must match the call in inflate, where both rootView and contentLayout
     * receive the cast root.
     */
    public ComposerBinding(@NonNull ConstraintLayout rootView,
                           @NonNull NewPostAudioRecordView audioRecordView,
                           @NonNull ImageButton actionButton,
                           @NonNull ConstraintLayout contentLayout,
                           @NonNull SelectionEditText editText,
                           @NonNull MaterialDivider divider,
                           @NonNull RecyclerView recyclerView,
                           @NonNull ShapeableImageView avatarImage,
                           @NonNull InputTagsView inputTags,
                           @NonNull LivesTagPickerView tagPicker,
                           @NonNull RecordAudioMessageLayout recordAudioLayout,
                           @NonNull LockableScrollView scrollView,
                           @NonNull MaterialButton primaryButton,
                           @NonNull MaterialButton secondaryButton,
                           @NonNull TagProfilesHorizontalListView tagProfilesList,
                           @NonNull ImageView iconImage,
                           @NonNull TextView titleText,
                           @NonNull TextView subtitleText,
                           @NonNull TextView counterText,
                           @NonNull TextView hintText) {
        this.rootView = rootView;
        this.audioRecordView = audioRecordView;
        this.actionButton = actionButton;
        this.contentLayout = contentLayout;
        this.editText = editText;
        this.divider = divider;
        this.recyclerView = recyclerView;
        this.avatarImage = avatarImage;
        this.inputTags = inputTags;
        this.tagPicker = tagPicker;
        this.recordAudioLayout = recordAudioLayout;
        this.scrollView = scrollView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.tagProfilesList = tagProfilesList;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.counterText = counterText;
        this.hintText = hintText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ComposerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached. When attachToParent is true it is added by hand, which
        // requires a non-null parent, and this happens before the lookups, so the view stays in
        // parent even if a later lookup throws.
        View root = inflater.inflate(R.layout.fragment_post_composer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // id is reassigned right before each lookup, so at any break it names the view that
        // failed; for instance, if recordAudioLayout is absent, every earlier lookup succeeded and
        // id equals R.id.recordAudioLayout when the throw runs.
        int id;
        missingId: {
            id = R.id.audioWave;
            NewPostAudioRecordView audioRecordView = (NewPostAudioRecordView) ViewBindings.findChildViewById(root, id);
            if (audioRecordView == null) {
                break missingId;
            }
            id = R.id.postFormImageButton;
            ImageButton actionButton = (ImageButton) ViewBindings.findChildViewById(root, id);
            if (actionButton == null) {
                break missingId;
            }
            // The root is cast here rather than at the return, so a root that is not a
            // ConstraintLayout throws ClassCastException after only the first two lookups have
            // run.
            ConstraintLayout contentLayout = (ConstraintLayout) root;
            id = R.id.contentEditText;
            SelectionEditText editText = (SelectionEditText) ViewBindings.findChildViewById(root, id);
            if (editText == null) {
                break missingId;
            }
            // Views that are required but not kept
            id = R.id.editTextLayout;
            // A view found with this id but of another class would still throw ClassCastException
            // at this cast, even though the reference is discarded.
            if ((TextInputLayout) ViewBindings.findChildViewById(root, id) == null) {
                break missingId;
            }
            id = R.id.postFormDivider;
            MaterialDivider divider = (MaterialDivider) ViewBindings.findChildViewById(root, id);
            if (divider == null) {
                break missingId;
            }
            id = R.id.postFormFrameLayout;
            if ((FrameLayout) ViewBindings.findChildViewById(root, id) == null) {
                break missingId;
            }
            id = R.id.fileList;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(root, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.imageLayout;
            if ((ConstraintLayout) ViewBindings.findChildViewById(root, id) == null) {
                break missingId;
            }
            // The view with id postFormImage is stored as avatarImage.
            id = R.id.postFormImage;
            ShapeableImageView avatarImage = (ShapeableImageView) ViewBindings.findChildViewById(root, id);
            if (avatarImage == null) {
                break missingId;
            }
            id = R.id.inputTagsView;
            InputTagsView inputTags = (InputTagsView) ViewBindings.findChildViewById(root, id);
            if (inputTags == null) {
                break missingId;
            }
            id = R.id.livesTagPickerView;
            LivesTagPickerView tagPicker = (LivesTagPickerView) ViewBindings.findChildViewById(root, id);
            if (tagPicker == null) {
                break missingId;
            }
            id = R.id.recordAudioLayout;
            RecordAudioMessageLayout recordAudioLayout = (RecordAudioMessageLayout) ViewBindings.findChildViewById(root, id);
            if (recordAudioLayout == null) {
                break missingId;
            }
            id = R.id.postFormScrollView;
            LockableScrollView scrollView = (LockableScrollView) ViewBindings.findChildViewById(root, id);
            if (scrollView == null) {
                break missingId;
            }
            // The id supportButton is stored as primaryButton, and tailButton below as
            // secondaryButton; the field names differ from the ids, so map by id when editing the
            // layout.
            id = R.id.supportButton;
            MaterialButton primaryButton = (MaterialButton) ViewBindings.findChildViewById(root, id);
            if (primaryButton == null) {
                break missingId;
            }
            id = R.id.tailButton;
            MaterialButton secondaryButton = (MaterialButton) ViewBindings.findChildViewById(root, id);
            if (secondaryButton == null) {
                break missingId;
            }
            id = R.id.tagProfilesList;
            TagProfilesHorizontalListView tagProfilesList = (TagProfilesHorizontalListView) ViewBindings.findChildViewById(root, id);
            if (tagProfilesList == null) {
                break missingId;
            }
            // The id topImageView is stored as iconImage.
            id = R.id.topImageView;
            ImageView iconImage = (ImageView) ViewBindings.findChildViewById(root, id);
            if (iconImage == null) {
                break missingId;
            }
            id = R.id.textInputLayout;
            if ((TextInputLayout) ViewBindings.findChildViewById(root, id) == null) {
                break missingId;
            }
            id = R.id.postFormTitleText;
            TextView titleText = (TextView) ViewBindings.findChildViewById(root, id);
            if (titleText == null) {
                break missingId;
            }
            // The id settingsTitle maps to subtitleText, tvTail to counterText and postFormTvTitle
            // to hintText, while postFormTitleText maps to titleText.
            id = R.id.settingsTitle;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(root, id);
            if (subtitleText == null) {
                break missingId;
            }
            id = R.id.tvTail;
            TextView counterText = (TextView) ViewBindings.findChildViewById(root, id);
            if (counterText == null) {
                break missingId;
            }
            id = R.id.postFormTvTitle;
            TextView hintText = (TextView) ViewBindings.findChildViewById(root, id);
            if (hintText == null) {
                break missingId;
            }
            // The last two checks guard views that the binding never exposes; removing them from
            // the layout makes inflate throw even though no field depends on them.
            id = R.id.postFormLabelText;
            if ((TextView) ViewBindings.findChildViewById(root, id) == null) {
                break missingId;
            }
            id = R.id.postFormThirdImage;
            if ((ImageView) ViewBindings.findChildViewById(root, id) == null) {
                break missingId;
            }
            // This line is reached only when every lookup succeeded. contentLayout appears twice
            // because it fills both the rootView and the contentLayout parameters.
            return new ComposerBinding(contentLayout, audioRecordView, actionButton, contentLayout, editText, divider, recyclerView, avatarImage, inputTags, tagPicker, recordAudioLayout, scrollView, primaryButton, secondaryButton, tagProfilesList, iconImage, titleText, subtitleText, counterText, hintText);
        }

        // getResourceName turns the failing numeric id into its full resource name, in
        // package:type/entry form, for the exception message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
