/*
 * Builds the binding for item_comment_text_other_under_other, starting from a LayoutInflater
 * through inflate or from an existing tree through bind. bind checks each required view by id, in
 * a fixed order. It wraps four of them in sub-bindings: the avatar and the caption each in a
 * ButtonBinding, the header in a MultiLayoutBinding and the footer in a LabeledViewsBinding. It
 * then calls the private constructor, which also fetches the sticker image. A missing view stops
 * bind with a NullPointerException naming that view's id, so a returned binding has every lookup
 * satisfied.
 */
package com.torribex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.ButtonBinding;
import app.ui.binding.LabeledViewsBinding;
import app.ui.binding.MultiLayoutBinding;
import com.apachat.swipereveallayout.core.SwipeLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.torribex.live.R;
import com.torribex.live.presentation.views.CommentExtraButton;
import com.torribex.live.presentation.views.ExpandedTouchRecyclerView;
import com.torribex.live.presentation.views.MediaCommentView;

/**
 * Views of item_comment_text_other_under_other (CommentOtherInflater): another user's text comment
 * under another user's post. The same views as ItemCommentTextOtherUnderMineBinding, which
 * CommentTextHolder reads alike.
 */
public final class ItemCommentTextOtherUnderOtherBinding implements ViewBinding {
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
   * Private, so within this code every instance comes from bind, after all of bind's lookups have
   * passed.
   */
  private ItemCommentTextOtherUnderOtherBinding(@NonNull LinearLayout rootView,
      @NonNull CommentExtraButton extraButton, @NonNull CommentExtraButton secondaryButton,
      @NonNull CommentExtraButton tertiaryButton, @NonNull ImageView ivPinComment,
      @NonNull ButtonBinding avatarBinding, @NonNull MultiLayoutBinding headerBinding,
      @NonNull LabeledViewsBinding footerBinding, @NonNull ButtonBinding captionBinding,
      @NonNull LinearLayout llOptionsLayout, @NonNull SwipeLayout slMainCommentContent,
      @NonNull ExpandedTouchRecyclerView repliesList, @NonNull TextView tvCommentAuthorText,
      @NonNull MediaCommentView tvCommentMediaHolder, @NonNull TextView tvShowAnswersAction) {
    this.rootView = rootView;
    // Unlike the other fields, this is found by id from rootView at construction. bind does not
    // check it first.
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

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the comment row and binds it. Any required view missing from the layout makes this
   * call throw.
   */
  @NonNull
  public static ItemCommentTextOtherUnderOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the returned view is the row's root. parent here only
    // shapes its layout params.
    View root = inflater.inflate(R.layout.item_comment_text_other_under_other, parent, false);
    // Attaching is done by hand. parent is dereferenced, so it must be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks the required ids in order, converting the avatar, header, footer and caption views into
   * their sub-bindings as it goes. It returns the finished binding once all of them are found.
   */
  @NonNull
  public static ItemCommentTextOtherUnderOtherBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so when a break fires it holds the id of the view that failed.
    int id;
    // break missingId leaves this block for the throw after it. Only a pass with every view found
    // returns from within.
    missingId: {
      id = R.id.extraButton;
      // findChildViewById searches below rootView, not rootView itself, and yields null when no
      // descendant has the id.
      CommentExtraButton extraButton = ViewBindings.findChildViewById(rootView, id);
      if (extraButton == null) {
        break missingId;
      }
      id = R.id.secondaryButton;
      CommentExtraButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }
      id = R.id.tertiaryButton;
      CommentExtraButton tertiaryButton = ViewBindings.findChildViewById(rootView, id);
      if (tertiaryButton == null) {
        break missingId;
      }
      id = R.id.ivPinComment;
      ImageView ivPinComment = ViewBindings.findChildViewById(rootView, id);
      if (ivPinComment == null) {
        break missingId;
      }
      // The avatar is looked up as a plain View and must then be a ShapeableImageView, or the cast
      // below throws ClassCastException.
      id = R.id.avatarBinding;
      View avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }
      ShapeableImageView avatarImage = (ShapeableImageView) avatarView;
      // The same image view is passed as both view arguments of the ButtonBinding, together with
      // the constant 3.
      ButtonBinding avatarBinding = new ButtonBinding(avatarImage, avatarImage, 3);
      id = R.id.headerBinding;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // The header view is turned into a MultiLayoutBinding through bindCheckBox, and that result
      // is what the binding stores.
      MultiLayoutBinding headerBinding = MultiLayoutBinding.bindCheckBox(headerView);
      id = R.id.footerBinding;
      View footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }
      // The footer view is wrapped with LabeledViewsBinding.bind before being stored.
      LabeledViewsBinding footerBinding = LabeledViewsBinding.bind(footerView);
      id = R.id.captionBinding;
      View captionView = ViewBindings.findChildViewById(rootView, id);
      if (captionView == null) {
        break missingId;
      }
      // The caption view must be a TextView for this cast to succeed. It is then given twice to
      // ButtonBinding, with the constant 4.
      TextView captionText = (TextView) captionView;
      ButtonBinding captionBinding = new ButtonBinding(captionText, captionText, 4);
      id = R.id.llCommentBody;
      LinearLayout llCommentBody = ViewBindings.findChildViewById(rootView, id);
      if (llCommentBody == null) {
        break missingId;
      }
      id = R.id.llOptionsLayout;
      LinearLayout llOptionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (llOptionsLayout == null) {
        break missingId;
      }
      id = R.id.slMainCommentContent;
      SwipeLayout slMainCommentContent = ViewBindings.findChildViewById(rootView, id);
      if (slMainCommentContent == null) {
        break missingId;
      }
      id = R.id.repliesList;
      ExpandedTouchRecyclerView repliesList = ViewBindings.findChildViewById(rootView, id);
      if (repliesList == null) {
        break missingId;
      }
      id = R.id.tvCommentAuthorText;
      TextView tvCommentAuthorText = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentAuthorText == null) {
        break missingId;
      }
      id = R.id.tvCommentMediaHolder;
      MediaCommentView tvCommentMediaHolder = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentMediaHolder == null) {
        break missingId;
      }
      id = R.id.tvShowAnswersAction;
      TextView tvShowAnswersAction = ViewBindings.findChildViewById(rootView, id);
      if (tvShowAnswersAction == null) {
        break missingId;
      }
      // Every lookup passed. rootView must be a LinearLayout or the cast throws
      // ClassCastException, and the constructor then adds ivSticker by its own lookup.
      return new ItemCommentTextOtherUnderOtherBinding((LinearLayout) rootView, extraButton,
          secondaryButton, tertiaryButton, ivPinComment, avatarBinding, headerBinding,
          footerBinding, captionBinding, llOptionsLayout, slMainCommentContent, repliesList,
          tvCommentAuthorText, tvCommentMediaHolder, tvShowAnswersAction);
    }
    // Example: if tvCommentAuthorText is absent but every earlier view exists, id equals
    // R.id.tvCommentAuthorText here. getResourceName then supplies its
    // package:id/tvCommentAuthorText name to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
