package com.torribex.live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import app.ui.binding.ButtonBinding;
import app.ui.binding.LabeledViewsBinding;
import app.ui.binding.MultiLayoutBinding;
import com.apachat.swipereveallayout.core.SwipeLayout;
import com.torribex.live.presentation.views.CommentExtraButton;
import com.torribex.live.presentation.views.ExpandedTouchRecyclerView;
import com.torribex.live.presentation.views.MediaCommentView;

/**
 * Views of the layout that MineCommentBindingInflater inflates; every field is final and assigned
 * once, in the constructor.
 */
public final class ItemCommentTextMineUnderMineBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CommentExtraButton secondaryButton;

  @NonNull
  public final CommentExtraButton primaryButton;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final ButtonBinding avatarBinding;

  @NonNull
  public final MultiLayoutBinding mediaBinding;

  @NonNull
  public final LabeledViewsBinding footerBinding;

  @NonNull
  public final ButtonBinding captionBinding;

  @NonNull
  public final LinearLayout subtitleView;

  @NonNull
  public final SwipeLayout swipeLayout;

  @NonNull
  public final ExpandedTouchRecyclerView repliesList;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final MediaCommentView mediaView;

  @NonNull
  public final TextView subtitleText;

  public ItemCommentTextMineUnderMineBinding(@NonNull LinearLayout rootView,
      @NonNull CommentExtraButton secondaryButton, @NonNull CommentExtraButton primaryButton,
      @NonNull ImageView thumbnail, @NonNull ButtonBinding avatarBinding,
      @NonNull MultiLayoutBinding mediaBinding, @NonNull LabeledViewsBinding footerBinding,
      @NonNull ButtonBinding captionBinding, @NonNull LinearLayout subtitleView,
      @NonNull SwipeLayout swipeLayout, @NonNull ExpandedTouchRecyclerView repliesList,
      @NonNull TextView titleText, @NonNull MediaCommentView mediaView,
      @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.secondaryButton = secondaryButton;
    this.primaryButton = primaryButton;
    this.thumbnail = thumbnail;
    this.avatarBinding = avatarBinding;
    this.mediaBinding = mediaBinding;
    this.footerBinding = footerBinding;
    this.captionBinding = captionBinding;
    this.subtitleView = subtitleView;
    this.swipeLayout = swipeLayout;
    this.repliesList = repliesList;
    this.titleText = titleText;
    this.mediaView = mediaView;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
