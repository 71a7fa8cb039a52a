/*
 * Builds the binding for the shared-story row layout item_chat_message_story_mine. inflate creates
 * the view tree and passes it to bind. bind finds each required descendant by id, wraps the header
 * in an ItemFooterBinding and calls the constructor. If any lookup fails, bind stops there and
 * throws a NullPointerException that names the missing id. Every field is final and is set once,
 * so a binding keeps pointing at the same views for its whole life.
 */
package com.torribex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.ItemFooterBinding;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.torribex.live.R;

/**
 * Views of the own shared-story row (ChatStoryMineViewHolder): the story's preview, its author's avatar
 * (ivBadge) and login, the story's status, the message text, time and not-sent icon.
 */
public final class ItemChatMessageStoryMineBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout llContent;

  @NonNull
  public final ItemFooterBinding header;

  @NonNull
  public final ShapeableImageView ivStoryPreview;

  @NonNull
  public final TextView tvMessageText;

  @NonNull
  public final TextView tvTimestamp;

  @NonNull
  public final ShapeableImageView ivBadge;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final ShapeableImageView ivMessageNotSent;

  public ItemChatMessageStoryMineBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout llContent,
      @NonNull ItemFooterBinding header,
      @NonNull ShapeableImageView ivStoryPreview,
      @NonNull TextView tvMessageText,
      @NonNull TextView tvTimestamp,
      @NonNull ShapeableImageView ivBadge,
      @NonNull CircularProgressIndicator progressIndicator,
      @NonNull TextView tvStatus,
      @NonNull TextView tvUsername,
      @NonNull ShapeableImageView ivMessageNotSent) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.header = header;
    this.ivStoryPreview = ivStoryPreview;
    this.tvMessageText = tvMessageText;
    this.tvTimestamp = tvTimestamp;
    this.ivBadge = ivBadge;
    this.progressIndicator = progressIndicator;
    this.tvStatus = tvStatus;
    this.tvUsername = tvUsername;
    this.ivMessageNotSent = ivMessageNotSent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the story row and binds it in one call, so a layout that lacks a required view fails
   * here with bind's exception.
   */
  @NonNull
  public static ItemChatMessageStoryMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching is asked for. parent then only
    // supplies layout params, and the inflated root, not the parent, is returned.
    View root = inflater.inflate(R.layout.item_chat_message_story_mine, parent, false);
    // Attaching is done by hand after inflation. parent is dereferenced here, so it must be
    // non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the ten required views below rootView in a fixed order and builds the binding from
   * them. The first view not found ends the search.
   */
  @NonNull
  public static ItemChatMessageStoryMineBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break it still holds the id of the view that was not
    // found.
    int id;
    // A break from this labelled block skips the constructor call and reaches the throw below. A
    // pass with every view present returns from inside the block.
    missingId: {
      id = R.id.llContent;
      // ViewBindings.findChildViewById searches rootView's descendants, not rootView itself, and
      // returns null when nothing matches.
      ConstraintLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.header;
      // The header is fetched as a plain View. The header field stores the result of
      // ItemFooterBinding.bindInfo on that view, not the view itself.
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      ItemFooterBinding header = ItemFooterBinding.bindInfo(headerView);

      id = R.id.ivStoryPreview;
      ShapeableImageView ivStoryPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivStoryPreview == null) {
        break missingId;
      }

      id = R.id.tvMessageText;
      TextView tvMessageText = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageText == null) {
        break missingId;
      }

      id = R.id.tvTimestamp;
      TextView tvTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (tvTimestamp == null) {
        break missingId;
      }

      id = R.id.ivBadge;
      ShapeableImageView ivBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivBadge == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvUsername;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.ivMessageNotSent;
      ShapeableImageView ivMessageNotSent = ViewBindings.findChildViewById(rootView, id);
      if (ivMessageNotSent == null) {
        break missingId;
      }

      // Every lookup succeeded. rootView is cast to ConstraintLayout, so a root of any other type
      // throws ClassCastException here instead of returning a binding.
      return new ItemChatMessageStoryMineBinding((ConstraintLayout) rootView, llContent, header, ivStoryPreview, tvMessageText, tvTimestamp, ivBadge, progressIndicator, tvStatus, tvUsername, ivMessageNotSent);
    }
    // Example: if every view is present except tvStatus, id still equals R.id.tvStatus here, and
    // getResourceName gives a package:id/tvStatus name for the message. If several views are
    // missing, the one earliest in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
