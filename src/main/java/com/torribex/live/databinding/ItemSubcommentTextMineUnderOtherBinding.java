package com.torribex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.ButtonBinding;
import app.ui.binding.LabeledViewsBinding;
import app.ui.binding.MultiLayoutBinding;
import com.apachat.swipereveallayout.core.SwipeLayout;
import com.torribex.live.R;
import com.torribex.live.presentation.views.CommentExtraButton;
import com.torribex.live.presentation.views.MediaCommentView;

/**
 * Views of item_subcomment_text_mine_under_other
 * (SubcommentTextOtherInflater): the user's own reply under another user's post. The views are
 * the ones SubcommentViewHolder reads for its type 1, named as CommentItemExtraBinding's (type 2).
 */
public final class ItemSubcommentTextMineUnderOtherBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SwipeLayout swipeLayout;

  @NonNull
  public final ButtonBinding avatarHolder;

  @NonNull
  public final MultiLayoutBinding bodyHolder;

  @NonNull
  public final LabeledViewsBinding actionsHolder;

  @NonNull
  public final ButtonBinding thumbnailHolder;

  @NonNull
  public final MediaCommentView mediaView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final CommentExtraButton commentExtraButton;

  private ItemSubcommentTextMineUnderOtherBinding(@NonNull LinearLayout rootView, @NonNull SwipeLayout swipeLayout, @NonNull ButtonBinding avatarHolder, @NonNull MultiLayoutBinding bodyHolder, @NonNull LabeledViewsBinding actionsHolder, @NonNull ButtonBinding thumbnailHolder, @NonNull MediaCommentView mediaView, @NonNull LinearLayout contentLayout, @NonNull CommentExtraButton commentExtraButton) {
    this.rootView = rootView;
    this.swipeLayout = swipeLayout;
    this.avatarHolder = avatarHolder;
    this.bodyHolder = bodyHolder;
    this.actionsHolder = actionsHolder;
    this.thumbnailHolder = thumbnailHolder;
    this.mediaView = mediaView;
    this.contentLayout = contentLayout;
    this.commentExtraButton = commentExtraButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubcommentTextMineUnderOtherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_subcomment_text_mine_under_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubcommentTextMineUnderOtherBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.swipeLayout;
      SwipeLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }
      id = R.id.avatarHolder;
      View avatarHolderView = ViewBindings.findChildViewById(rootView, id);
      if (avatarHolderView == null) {
        break missingId;
      }
      ButtonBinding avatarHolder = new ButtonBinding(avatarHolderView, avatarHolderView, 3);
      id = R.id.bodyHolder;
      View bodyHolderView = ViewBindings.findChildViewById(rootView, id);
      if (bodyHolderView == null) {
        break missingId;
      }
      MultiLayoutBinding bodyHolder = MultiLayoutBinding.bindCheckBox(bodyHolderView);
      id = R.id.actionsHolder;
      View actionsHolderView = ViewBindings.findChildViewById(rootView, id);
      if (actionsHolderView == null) {
        break missingId;
      }
      LabeledViewsBinding actionsHolder = LabeledViewsBinding.bind(actionsHolderView);
      id = R.id.thumbnailHolder;
      View thumbnailHolderView = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailHolderView == null) {
        break missingId;
      }
      ButtonBinding thumbnailHolder = new ButtonBinding(thumbnailHolderView, thumbnailHolderView, 4);
      id = R.id.mediaView;
      MediaCommentView mediaView = ViewBindings.findChildViewById(rootView, id);
      if (mediaView == null) {
        break missingId;
      }
      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }
      id = R.id.commentExtraButton;
      CommentExtraButton commentExtraButton = ViewBindings.findChildViewById(rootView, id);
      if (commentExtraButton == null) {
        break missingId;
      }
      return new ItemSubcommentTextMineUnderOtherBinding((LinearLayout) rootView, swipeLayout, avatarHolder, bodyHolder, actionsHolder, thumbnailHolder, mediaView, contentLayout, commentExtraButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
