/*
 * Finds and keeps the views of a flip page for the flips viewer. inflate turns
 * R.layout.item_other_detailed_flips into a view tree, adds it to a parent when asked, and passes
 * the root to bind. bind looks up 22 child views by id one after another, casts the root to
 * FrameLayout and hands everything to the private constructor, so bind is the only way to build an
 * instance. If an id is not found, bind stops at the first gap and throws a NullPointerException
 * naming that id, so no half-filled binding is ever returned.
 */
package com.torribex.live.databinding;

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
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.slider.Slider;
import com.google.android.material.textview.MaterialTextView;
import com.torribex.live.R;
import com.torribex.live.presentation.views.SimpleEpandableTextView;

/**
 * Views of item_other_detailed_flips, the flips viewer's page for a flip: its video and cover,
 * author, description, tags, counters and buttons.
 */
public final class ItemOtherDetailedFlipsBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to FrameLayout; getRoot returns it.
   */
  @NonNull
  public final FrameLayout rootView;
  @NonNull
  public final FrameLayout flDescriptionBackground;
  @NonNull
  public final FrameLayout flVolumeButtonContainer;
  @NonNull
  public final ImageView ibShare;
  @NonNull
  public final ImageView ibWhatsUpShare;
  @NonNull
  public final ImageView ivComments;
  @NonNull
  public final MaterialCheckBox ivFavorite;
  @NonNull
  public final MaterialCheckBox ivLike;
  @NonNull
  public final ImageView ivMoreActions;
  @NonNull
  public final AppCompatImageView closeIcon;
  @NonNull
  public final ImageView ivVolume;
  @NonNull
  public final LinearLayout llShareButtonContainer;
  @NonNull
  public final PlayerView pvContent;
  @NonNull
  public final Slider sbContentProgress;
  @NonNull
  public final ShapeableImageView sivUserAvatar;
  @NonNull
  public final MaterialTextView nameText;
  @NonNull
  public final SimpleEpandableTextView tvDescription;
  @NonNull
  public final MaterialTextView timeText;
  /**
   * tvNickname, tvTags and titleText are declared as plain TextView while the other text fields
   * are MaterialTextView, so bind accepts any TextView subclass for those three ids.
   */
  @NonNull
  public final TextView tvNickname;
  @NonNull
  public final MaterialTextView statusText;
  @NonNull
  public final TextView tvTags;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final FrameLayout svSubscribeButton;
  /**
   * Private, so instances come only from bind, directly or through inflate, which ensures every
   * argument was found in the tree.
   */
  private ItemOtherDetailedFlipsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flDescriptionBackground,
      @NonNull FrameLayout flVolumeButtonContainer,
      @NonNull ImageView ibShare,
      @NonNull ImageView ibWhatsUpShare,
      @NonNull ImageView ivComments,
      @NonNull MaterialCheckBox ivFavorite,
      @NonNull MaterialCheckBox ivLike,
      @NonNull ImageView ivMoreActions,
      @NonNull AppCompatImageView closeIcon,
      @NonNull ImageView ivVolume,
      @NonNull LinearLayout llShareButtonContainer,
      @NonNull PlayerView pvContent,
      @NonNull Slider sbContentProgress,
      @NonNull ShapeableImageView sivUserAvatar,
      @NonNull MaterialTextView nameText,
      @NonNull SimpleEpandableTextView tvDescription,
      @NonNull MaterialTextView timeText,
      @NonNull TextView tvNickname,
      @NonNull MaterialTextView statusText,
      @NonNull TextView tvTags,
      @NonNull TextView titleText,
      @NonNull FrameLayout svSubscribeButton) {
    this.rootView = rootView;
    this.flDescriptionBackground = flDescriptionBackground;
    this.flVolumeButtonContainer = flVolumeButtonContainer;
    this.ibShare = ibShare;
    this.ibWhatsUpShare = ibWhatsUpShare;
    this.ivComments = ivComments;
    this.ivFavorite = ivFavorite;
    this.ivLike = ivLike;
    this.ivMoreActions = ivMoreActions;
    this.closeIcon = closeIcon;
    this.ivVolume = ivVolume;
    this.llShareButtonContainer = llShareButtonContainer;
    this.pvContent = pvContent;
    this.sbContentProgress = sbContentProgress;
    this.sivUserAvatar = sivUserAvatar;
    this.nameText = nameText;
    this.tvDescription = tvDescription;
    this.timeText = timeText;
    this.tvNickname = tvNickname;
    this.statusText = statusText;
    this.tvTags = tvTags;
    this.titleText = titleText;
    this.svSubscribeButton = svSubscribeButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToParent false so the call returns the layout's own root rather than the
   * parent; parent still supplies the layout params. When attachToParent is true the root is added
   * by hand, so parent must be non-null in that case.
   */
  @NonNull
  public static ItemOtherDetailedFlipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_other_detailed_flips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing view throws only after the root is already inside
    // parent.
    return bind(root);
  }

  /**
   * Requires a FrameLayout root whose tree holds all 22 ids below; otherwise it throws
   * NullPointerException for a missing id, or ClassCastException when a found view or the root has
   * another type.
   */
  @NonNull
  public static ItemOtherDetailedFlipsBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so after a break it names the first one not found.
    int id = 0;
    // A labeled block used as an early exit: a failed lookup breaks to the code after it, while
    // full success returns from inside.
    missingId: {
      // Lookups run in this fixed order, so when several ids are missing only the first in the
      // sequence is reported.
      id = R.id.fl_description_background;
      // findChildViewById returns null rather than throwing when no view under rootView has the
      // id, and its generic result is cast to the declared type on assignment.
      FrameLayout flDescriptionBackground = ViewBindings.findChildViewById(rootView, id);
      if (flDescriptionBackground == null) {
        break missingId;
      }

      id = R.id.fl_volume_button_container;
      FrameLayout flVolumeButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (flVolumeButtonContainer == null) {
        break missingId;
      }

      id = R.id.ib_share;
      ImageView ibShare = ViewBindings.findChildViewById(rootView, id);
      if (ibShare == null) {
        break missingId;
      }

      id = R.id.ib_whats_up_share;
      ImageView ibWhatsUpShare = ViewBindings.findChildViewById(rootView, id);
      if (ibWhatsUpShare == null) {
        break missingId;
      }

      id = R.id.iv_comments;
      ImageView ivComments = ViewBindings.findChildViewById(rootView, id);
      if (ivComments == null) {
        break missingId;
      }

      id = R.id.iv_favorite;
      MaterialCheckBox ivFavorite = ViewBindings.findChildViewById(rootView, id);
      if (ivFavorite == null) {
        break missingId;
      }

      id = R.id.iv_like;
      MaterialCheckBox ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.iv_more_actions;
      ImageView ivMoreActions = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreActions == null) {
        break missingId;
      }

      id = R.id.close_icon;
      AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.iv_volume;
      ImageView ivVolume = ViewBindings.findChildViewById(rootView, id);
      if (ivVolume == null) {
        break missingId;
      }

      id = R.id.ll_share_button_container;
      LinearLayout llShareButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (llShareButtonContainer == null) {
        break missingId;
      }

      id = R.id.pv_content;
      PlayerView pvContent = ViewBindings.findChildViewById(rootView, id);
      if (pvContent == null) {
        break missingId;
      }

      id = R.id.sb_content_progress;
      Slider sbContentProgress = ViewBindings.findChildViewById(rootView, id);
      if (sbContentProgress == null) {
        break missingId;
      }

      id = R.id.siv_user_avatar;
      ShapeableImageView sivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (sivUserAvatar == null) {
        break missingId;
      }

      id = R.id.name_text;
      MaterialTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_description;
      SimpleEpandableTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.time_text;
      MaterialTextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.status_text;
      MaterialTextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.tv_tags;
      TextView tvTags = ViewBindings.findChildViewById(rootView, id);
      if (tvTags == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.sv_subscribe_button;
      FrameLayout svSubscribeButton = ViewBindings.findChildViewById(rootView, id);
      if (svSubscribeButton == null) {
        break missingId;
      }

      // Reached only when all 22 lookups succeeded; the root cast throws ClassCastException if the
      // layout's root is not a FrameLayout.
      return new ItemOtherDetailedFlipsBinding((FrameLayout) rootView, flDescriptionBackground, flVolumeButtonContainer, ibShare, ibWhatsUpShare, ivComments, ivFavorite, ivLike, ivMoreActions, closeIcon, ivVolume, llShareButtonContainer, pvContent, sbContentProgress, sivUserAvatar, nameText, tvDescription, timeText, tvNickname, statusText, tvTags, titleText, svSubscribeButton);
    }
    // Turns the numeric id into its full resource name; for example, if tv_tags is missing, the
    // message ends with id/tv_tags, which is easier to trace than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing in bind catches this, so it reaches the caller of bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
