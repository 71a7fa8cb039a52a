/*
 * Gathers the views of a video feed item, inflated from item_video_player with a ConstraintLayout
 * root, into final fields. These cover the player, the progress slider, the like and save
 * checkboxes, the icons and the text fields. inflate looks up each required child in a fixed order
 * inside a labelled block and breaks out at the first null. The ID then held in id names the
 * missing view in a NullPointerException, and on success the method returns from inside the block.
 * Some lookups only require that a view exists and are not stored, so the layout must keep those
 * views even though no field exposes them.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.media3.ui.PlayerView;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.slider.Slider;
import com.google.android.material.textview.MaterialTextView;
import com.torribex.live.R;
import com.torribex.live.presentation.views.ShineView;
import com.torribex.live.presentation.views.SimpleEpandableTextView;

public final class VideoPlayerItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final FrameLayout leftContainer;

  @NonNull
  public final FrameLayout rightContainer;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final MaterialCheckBox likeCheckBox;

  @NonNull
  public final MaterialCheckBox saveCheckBox;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final LinearLayout controlsLayout;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final Slider progressSlider;

  @NonNull
  public final ShapeableImageView thumbnailImage;

  @NonNull
  public final ShineView shineEffect;

  @NonNull
  public final MaterialTextView nameText;

  @NonNull
  public final SimpleEpandableTextView descriptionText;

  @NonNull
  public final MaterialTextView timeText;

  @NonNull
  public final MaterialTextView countText;

  @NonNull
  public final MaterialTextView statusText;

  @NonNull
  public final MaterialTextView labelText;

  public VideoPlayerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView titleText, @NonNull FrameLayout leftContainer,
      @NonNull FrameLayout rightContainer, @NonNull ImageView avatarImage,
      @NonNull ImageView coverImage, @NonNull ImageView badgeImage,
      @NonNull MaterialCheckBox likeCheckBox, @NonNull MaterialCheckBox saveCheckBox,
      @NonNull ImageView shareIcon, @NonNull AppCompatImageView closeIcon,
      @NonNull ImageView moreIcon, @NonNull LinearLayout controlsLayout,
      @NonNull PlayerView playerView, @NonNull Slider progressSlider,
      @NonNull ShapeableImageView thumbnailImage, @NonNull ShineView shineEffect,
      @NonNull MaterialTextView nameText, @NonNull SimpleEpandableTextView descriptionText,
      @NonNull MaterialTextView timeText, @NonNull MaterialTextView countText,
      @NonNull MaterialTextView statusText, @NonNull MaterialTextView labelText) {
    this.root = rootView;
    this.titleText = titleText;
    this.leftContainer = leftContainer;
    this.rightContainer = rightContainer;
    this.avatarImage = avatarImage;
    this.coverImage = coverImage;
    this.badgeImage = badgeImage;
    this.likeCheckBox = likeCheckBox;
    this.saveCheckBox = saveCheckBox;
    this.shareIcon = shareIcon;
    this.closeIcon = closeIcon;
    this.moreIcon = moreIcon;
    this.controlsLayout = controlsLayout;
    this.playerView = playerView;
    this.progressSlider = progressSlider;
    this.thumbnailImage = thumbnailImage;
    this.shineEffect = shineEffect;
    this.nameText = nameText;
    this.descriptionText = descriptionText;
    this.timeText = timeText;
    this.countText = countText;
    this.statusText = statusText;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static VideoPlayerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only provides layout params. With attachToParent true,
    // the item is added before the lookups and remains attached if one of them fails.
    View rootView = inflater.inflate(R.layout.item_video_player, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Because id is overwritten just before each lookup, its value after a break is the failed ID.
    // For example, if controlsLayout is absent, every earlier check passes, id holds
    // R.id.controlsLayout, and the message ends with id/controlsLayout.
    missingId: {
      id = R.id.videoPlayerItemTitleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.leftContainer;
      FrameLayout leftContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (leftContainer == null) {
        break missingId;
      }

      // rightContainer is read from videoOverlaySpacer2, and avatarImage further down from
      // itemFooterCaption. The field names do not match these IDs.
      id = R.id.videoOverlaySpacer2;
      FrameLayout rightContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (rightContainer == null) {
        break missingId;
      }

      // The guideline is only a presence check, as are fragmentChatImage, descriptionLayout,
      // metaLayout and statusLayout further down. None of them is passed to the constructor.
      id = R.id.guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.itemFooterCaption;
      ImageView avatarImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.videoPlayerItemCoverImage;
      ImageView coverImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.badgeImage;
      ImageView badgeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.fragmentChatImage;
      ImageView commentcounterImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (commentcounterImage == null) {
        break missingId;
      }

      id = R.id.likeCheckBox;
      MaterialCheckBox likeCheckBox = (MaterialCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (likeCheckBox == null) {
        break missingId;
      }

      id = R.id.saveCheckBox;
      MaterialCheckBox saveCheckBox = (MaterialCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (saveCheckBox == null) {
        break missingId;
      }

      // shareIcon, closeIcon and moreIcon come from headerThirdIcon, imageTop and
      // videoOverlayImageBottom2. closeIcon is cast to AppCompatImageView, so that view must be of
      // that class or a subclass.
      id = R.id.headerThirdIcon;
      ImageView shareIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.imageTop;
      AppCompatImageView closeIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.videoOverlayImageBottom2;
      ImageView moreIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (moreIcon == null) {
        break missingId;
      }

      // descriptionLayout, metaLayout and statusLayout must all exist, but of the four
      // LinearLayouts checked here only controlsLayout is kept.
      id = R.id.descriptionLayout;
      LinearLayout descriptionLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (descriptionLayout == null) {
        break missingId;
      }

      id = R.id.metaLayout;
      LinearLayout metaLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (metaLayout == null) {
        break missingId;
      }

      id = R.id.statusLayout;
      LinearLayout statusLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.controlsLayout;
      LinearLayout controlsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (controlsLayout == null) {
        break missingId;
      }

      // The media3 PlayerView is only exposed by this binding; nothing here attaches a player to
      // it.
      id = R.id.videoPlayerItemPlayerView;
      PlayerView playerView = (PlayerView) ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.progressSlider;
      Slider progressSlider = (Slider) ViewBindings.findChildViewById(rootView, id);
      if (progressSlider == null) {
        break missingId;
      }

      // thumbnailImage uses labeledViewsAvatar, the same ID that ItemDetailBinding reads as
      // avatarImage. Lookups are scoped to each inflated tree, so the shared ID does not link the
      // two bindings.
      id = R.id.labeledViewsAvatar;
      ShapeableImageView thumbnailImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImage == null) {
        break missingId;
      }

      id = R.id.shineEffect;
      ShineView shineEffect = (ShineView) ViewBindings.findChildViewById(rootView, id);
      if (shineEffect == null) {
        break missingId;
      }

      id = R.id.nameText;
      MaterialTextView nameText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // Here expandableText must be a SimpleEpandableTextView, while ItemDetailBinding casts the
      // same ID to ExpandableTextView. Each cast holds only for its own layout.
      id = R.id.expandableText;
      SimpleEpandableTextView descriptionText =
          (SimpleEpandableTextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.videoPlayerItemTimeText;
      MaterialTextView timeText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // countText is read from avatarRowTrailingView and must be a MaterialTextView, like the
      // other text fields that follow.
      id = R.id.avatarRowTrailingView;
      MaterialTextView countText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.videoPlayerItemStatusText;
      MaterialTextView statusText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.videoPlayerItemLabelText;
      MaterialTextView labelText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // The ConstraintLayout cast of the root runs only after all children are found, so a wrong
      // root type surfaces as ClassCastException rather than as a missing-view message.
      return new VideoPlayerItemBinding((ConstraintLayout) rootView, titleText, leftContainer,
          rightContainer, avatarImage, coverImage, badgeImage, likeCheckBox, saveCheckBox,
          shareIcon, closeIcon, moreIcon, controlsLayout, playerView, progressSlider,
          thumbnailImage, shineEffect, nameText, descriptionText, timeText, countText, statusText,
          labelText);
    }
    // getResourceName gives the package:id/entry form; for example, a missing progress slider
    // produces a message ending in id/progressSlider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
