/*
 * Holds the views of one comment row with three CommentExtraButtons (extra, secondary and
 * tertiary) and a pin icon. It also holds the avatar, header, footer and caption sub-bindings, the
 * options row, the swipe layout, the replies list, the author and show-answers texts, the media
 * holder and a sticker image. The caller creates each sub-binding and view beforehand and passes
 * them to the public constructor. The constructor itself finds only the sticker image.
 */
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
 * Views of the layout that CommentMineInflater inflates; every field is final and assigned
 * once, in the constructor.
 */
public final class ItemCommentTextOtherUnderMineBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CommentExtraButton extraButton;

  @NonNull
  public final CommentExtraButton secondaryButton;

  @NonNull
  public final CommentExtraButton tertiaryButton;

  @NonNull
  public final ImageView ivPinComment;

  @NonNull
  public final ButtonBinding avatarBinding;

  @NonNull
  public final MultiLayoutBinding headerBinding;

  @NonNull
  public final LabeledViewsBinding footerBinding;

  @NonNull
  public final ButtonBinding captionBinding;

  @NonNull
  public final LinearLayout llOptionsLayout;

  @NonNull
  public final SwipeLayout slMainCommentContent;

  @NonNull
  public final ExpandedTouchRecyclerView repliesList;

  @NonNull
  public final TextView tvCommentAuthorText;

  @NonNull
  public final MediaCommentView tvCommentMediaHolder;

  /** A sticker comment's sticker (hidden until a sticker is bound). */
  @NonNull
  public final ImageView ivSticker;

  @NonNull
  public final TextView tvShowAnswersAction;

  /**
   * Assigns the fifteen supplied views unchanged. The three CommentExtraButton parameters are told
   * apart only by position, so swapping them silently swaps the buttons.
   */
  public ItemCommentTextOtherUnderMineBinding(@NonNull LinearLayout rootView,
      @NonNull CommentExtraButton extraButton, @NonNull CommentExtraButton secondaryButton,
      @NonNull CommentExtraButton tertiaryButton, @NonNull ImageView ivPinComment,
      @NonNull ButtonBinding avatarBinding, @NonNull MultiLayoutBinding headerBinding,
      @NonNull LabeledViewsBinding footerBinding, @NonNull ButtonBinding captionBinding,
      @NonNull LinearLayout llOptionsLayout, @NonNull SwipeLayout slMainCommentContent,
      @NonNull ExpandedTouchRecyclerView repliesList, @NonNull TextView tvCommentAuthorText,
      @NonNull MediaCommentView tvCommentMediaHolder, @NonNull TextView tvShowAnswersAction) {
    this.rootView = rootView;
    // The only field found here rather than passed in. It is looked up by id from rootView, so the
    // tree has to be inflated first.
    this.ivSticker = rootView.findViewById(com.torribex.live.R.id.ivSticker);
    this.extraButton = extraButton;
    this.secondaryButton = secondaryButton;
    this.tertiaryButton = tertiaryButton;
    this.ivPinComment = ivPinComment;
    this.avatarBinding = avatarBinding;
    this.headerBinding = headerBinding;
    this.footerBinding = footerBinding;
    this.captionBinding = captionBinding;
    this.llOptionsLayout = llOptionsLayout;
    this.slMainCommentContent = slMainCommentContent;
    this.repliesList = repliesList;
    this.tvCommentAuthorText = tvCommentAuthorText;
    this.tvCommentMediaHolder = tvCommentMediaHolder;
    this.tvShowAnswersAction = tvShowAnswersAction;
  }

  /**
   * Returns the constructor's rootView LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
