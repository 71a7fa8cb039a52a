/*
 * Keeps references to the views of a detailed flip page: the video player and its progress slider,
 * the author's avatar and nickname, the description, tags, the like, comment and share counters,
 * and the like, favorite, comment, share, volume and more-actions controls. There is no inflate or
 * bind method here, so the inflating code must find every view itself and pass them all to the
 * public constructor. getRoot hands back the ConstraintLayout that was passed in, which is the
 * view a parent list or pager adds and removes. The fields never change, so one instance matches
 * one inflated view tree.
 */
package com.torribex.live.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.slider.Slider;
import com.google.android.material.textview.MaterialTextView;
import com.torribex.live.presentation.views.SimpleEpandableTextView;

/**
 * Views of the layout that MineDetailedFlipsInflater inflates; every field is final and assigned
 * once, in the constructor.
 */
public final class ItemMineDetailedFlipsBinding implements ViewBinding {
  /**
   * The page's outermost layout; getRoot returns this same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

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

  /**
   * ivFavorite and ivLike are MaterialCheckBox rather than ImageView, so each holds a checked
   * state that toggles on click instead of only showing an image.
   */
  @NonNull
  public final MaterialCheckBox ivFavorite;

  @NonNull
  public final MaterialCheckBox ivLike;

  @NonNull
  public final ImageView ivMoreActions;

  @NonNull
  public final AppCompatImageView thumbnailView;

  @NonNull
  public final ImageView ivVolume;

  @NonNull
  public final LinearLayout llShareButtonContainer;

  /**
   * A Media3 PlayerView, which only shows the output of a player that is attached to it.
   */
  @NonNull
  public final PlayerView pvContent;

  /**
   * A Material Slider, whose value must stay within its valueFrom to valueTo range or the slider
   * throws when it is drawn.
   */
  @NonNull
  public final Slider sbContentProgress;

  @NonNull
  public final ShapeableImageView sivUserAvatar;

  @NonNull
  public final MaterialTextView commentsCountView;

  @NonNull
  public final SimpleEpandableTextView tvDescription;

  @NonNull
  public final MaterialTextView likesCountView;

  @NonNull
  public final MaterialTextView tvNickname;

  @NonNull
  public final MaterialTextView sharesCountView;

  @NonNull
  public final MaterialTextView tvTags;

  public ItemMineDetailedFlipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flDescriptionBackground, @NonNull FrameLayout flVolumeButtonContainer,
      @NonNull ImageView ibShare, @NonNull ImageView ibWhatsUpShare, @NonNull ImageView ivComments,
      @NonNull MaterialCheckBox ivFavorite, @NonNull MaterialCheckBox ivLike,
      @NonNull ImageView ivMoreActions, @NonNull AppCompatImageView thumbnailView,
      @NonNull ImageView ivVolume, @NonNull LinearLayout llShareButtonContainer,
      @NonNull PlayerView pvContent, @NonNull Slider sbContentProgress,
      @NonNull ShapeableImageView sivUserAvatar, @NonNull MaterialTextView commentsCountView,
      @NonNull SimpleEpandableTextView tvDescription, @NonNull MaterialTextView likesCountView,
      @NonNull MaterialTextView tvNickname, @NonNull MaterialTextView sharesCountView,
      @NonNull MaterialTextView tvTags) {
    this.rootView = rootView;
    this.flDescriptionBackground = flDescriptionBackground;
    this.flVolumeButtonContainer = flVolumeButtonContainer;
    this.ibShare = ibShare;
    this.ibWhatsUpShare = ibWhatsUpShare;
    this.ivComments = ivComments;
    this.ivFavorite = ivFavorite;
    this.ivLike = ivLike;
    this.ivMoreActions = ivMoreActions;
    this.thumbnailView = thumbnailView;
    this.ivVolume = ivVolume;
    this.llShareButtonContainer = llShareButtonContainer;
    this.pvContent = pvContent;
    this.sbContentProgress = sbContentProgress;
    this.sivUserAvatar = sivUserAvatar;
    this.commentsCountView = commentsCountView;
    this.tvDescription = tvDescription;
    this.likesCountView = likesCountView;
    this.tvNickname = tvNickname;
    this.sharesCountView = sharesCountView;
    this.tvTags = tvTags;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
