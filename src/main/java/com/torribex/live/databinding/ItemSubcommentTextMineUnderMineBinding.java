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
 * Views of item_subcomment_text_mine_under_mine
 * (SubcommentTextMineUnderMineInflater): the user's own reply under the user's own post. The views are
 * the ones SubcommentViewHolder reads for its type 0, in the shape of CommentItemExtraBinding (types 1-2).
 */
public final class ItemSubcommentTextMineUnderMineBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SwipeLayout contentSwipe;

  @NonNull
  public final ButtonBinding avatarBinding;

  @NonNull
  public final MultiLayoutBinding headerBinding;

  @NonNull
  public final LabeledViewsBinding bodyBinding;

  @NonNull
  public final ButtonBinding footerBinding;

  @NonNull
  public final MediaCommentView mediaView;

  @NonNull
  public final LinearLayout actionsLayout;

  @NonNull
  public final CommentExtraButton extraButton;

  private ItemSubcommentTextMineUnderMineBinding(@NonNull LinearLayout rootView, @NonNull SwipeLayout contentSwipe, @NonNull ButtonBinding avatarBinding, @NonNull MultiLayoutBinding headerBinding, @NonNull LabeledViewsBinding bodyBinding, @NonNull ButtonBinding footerBinding, @NonNull MediaCommentView mediaView, @NonNull LinearLayout actionsLayout, @NonNull CommentExtraButton extraButton) {
    this.rootView = rootView;
    this.contentSwipe = contentSwipe;
    this.avatarBinding = avatarBinding;
    this.headerBinding = headerBinding;
    this.bodyBinding = bodyBinding;
    this.footerBinding = footerBinding;
    this.mediaView = mediaView;
    this.actionsLayout = actionsLayout;
    this.extraButton = extraButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubcommentTextMineUnderMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_subcomment_text_mine_under_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubcommentTextMineUnderMineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.contentSwipe;
      SwipeLayout contentSwipe = ViewBindings.findChildViewById(rootView, id);
      if (contentSwipe == null) {
        break missingId;
      }
      id = R.id.avatarBinding;
      View avatarBindingView = ViewBindings.findChildViewById(rootView, id);
      if (avatarBindingView == null) {
        break missingId;
      }
      ButtonBinding avatarBinding = new ButtonBinding(avatarBindingView, avatarBindingView, 3);
      id = R.id.headerBinding;
      View headerBindingView = ViewBindings.findChildViewById(rootView, id);
      if (headerBindingView == null) {
        break missingId;
      }
      MultiLayoutBinding headerBinding = MultiLayoutBinding.bindCheckBox(headerBindingView);
      id = R.id.bodyBinding;
      View bodyBindingView = ViewBindings.findChildViewById(rootView, id);
      if (bodyBindingView == null) {
        break missingId;
      }
      LabeledViewsBinding bodyBinding = LabeledViewsBinding.bind(bodyBindingView);
      id = R.id.footerBinding;
      View footerBindingView = ViewBindings.findChildViewById(rootView, id);
      if (footerBindingView == null) {
        break missingId;
      }
      ButtonBinding footerBinding = new ButtonBinding(footerBindingView, footerBindingView, 4);
      id = R.id.mediaView;
      MediaCommentView mediaView = ViewBindings.findChildViewById(rootView, id);
      if (mediaView == null) {
        break missingId;
      }
      id = R.id.actionsLayout;
      LinearLayout actionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionsLayout == null) {
        break missingId;
      }
      id = R.id.extraButton;
      CommentExtraButton extraButton = ViewBindings.findChildViewById(rootView, id);
      if (extraButton == null) {
        break missingId;
      }
      return new ItemSubcommentTextMineUnderMineBinding((LinearLayout) rootView, contentSwipe, avatarBinding, headerBinding, bodyBinding, footerBinding, mediaView, actionsLayout, extraButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
