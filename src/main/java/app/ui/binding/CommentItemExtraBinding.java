/*
 * Binds the subcomment_item_concrete4 layout, a comment row like CommentItemBinding3's with one
 * more required child: a second CommentExtraButton, found by id expandedCommentButton and stored
 * as replyButton. inflate inflates without attaching, optionally attaches the root to parent, then
 * delegates to bind. bind fetches each child via CommentRowViews.require, wraps the avatar and
 * visibility views in ButtonBindings and casts the root to SwipeLayout.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.torribex.live.R;

import com.apachat.swipereveallayout.core.SwipeLayout;
import com.torribex.live.presentation.views.CommentExtraButton;
import com.torribex.live.presentation.views.MediaCommentView;


public final class CommentItemExtraBinding implements ViewBinding {
  @NonNull
  public final SwipeLayout rootView;

  @NonNull
  public final CommentExtraButton commentExtraButton;

  /**
   * Taken from the view with id expandedCommentButton.
   */
  @NonNull
  public final CommentExtraButton replyButton;

  @NonNull
  public final ButtonBinding avatarHolder;

  @NonNull
  public final MultiLayoutBinding bodyHolder;

  @NonNull
  public final LabeledViewsBinding actionsHolder;

  @NonNull
  public final ButtonBinding thumbnailHolder;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final SwipeLayout swipeLayout;

  @NonNull
  public final TextView textLabel;

  @NonNull
  public final MediaCommentView thumbnailView;

  /**
   * replyButton comes right after commentExtraButton and both are CommentExtraButton, so swapping
   * those two arguments compiles but exchanges the buttons.
   */
  public CommentItemExtraBinding(@NonNull SwipeLayout rootView,
      @NonNull CommentExtraButton commentExtraButton,
      @NonNull CommentExtraButton replyButton,
      @NonNull ButtonBinding avatarHolder,
      @NonNull MultiLayoutBinding bodyHolder,
      @NonNull LabeledViewsBinding actionsHolder,
      @NonNull ButtonBinding thumbnailHolder,
      @NonNull LinearLayout contentLayout,
      @NonNull SwipeLayout swipeLayout,
      @NonNull TextView textLabel,
      @NonNull MediaCommentView thumbnailView) {
    this.rootView = rootView;
    this.commentExtraButton = commentExtraButton;
    this.replyButton = replyButton;
    this.avatarHolder = avatarHolder;
    this.bodyHolder = bodyHolder;
    this.actionsHolder = actionsHolder;
    this.thumbnailHolder = thumbnailHolder;
    this.contentLayout = contentLayout;
    this.swipeLayout = swipeLayout;
    this.textLabel = textLabel;
    this.thumbnailView = thumbnailView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentItemExtraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attach is false here so the inflater returns the inflated root itself. With attach true it
    // would return parent, and bind would run on the wrong view.
    View root = inflater.inflate(R.layout.subcomment_item_concrete4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The ids of CommentItemBasicBinding.inflate; the root is the swipe layout.
   */
  @NonNull
  public static CommentItemExtraBinding bind(@NonNull View rootView) {
    CommentExtraButton commentExtraButton = CommentRowViews.require(rootView, R.id.commentExtraButton);
    // Fetched right after commentExtraButton; the two are distinct ids holding the same view
    // class.
    CommentExtraButton replyButton = CommentRowViews.require(rootView, R.id.expandedCommentButton);
    View avatar = CommentRowViews.require(rootView, R.id.commentItemBasicAvatarView);
    MultiLayoutBinding actions =
        MultiLayoutBinding.bindCheckBox(CommentRowViews.require(rootView, R.id.actionsView));
    LabeledViewsBinding header =
        LabeledViewsBinding.bind(CommentRowViews.require(rootView, R.id.commentItemBasicHeaderView));
    View visibility = CommentRowViews.require(rootView, R.id.visibilityView);
    LinearLayout contentLayout = CommentRowViews.require(rootView, R.id.contentLayout);
    TextView textLabel = CommentRowViews.require(rootView, R.id.textLabel);
    MediaCommentView media = CommentRowViews.require(rootView, R.id.commentItemBasicThumbnailView);
    // The root is cast, not looked up, and fills both rootView and swipeLayout. A layout whose
    // root is not a SwipeLayout fails here with ClassCastException.
    SwipeLayout swipeLayout = (SwipeLayout) rootView;
    // The binding of commentItemBasicHeaderView goes in the actionsHolder slot and the actionsView
    // binding goes in bodyHolder, following the constructor's order.
    return new CommentItemExtraBinding(swipeLayout, commentExtraButton, replyButton, new ButtonBinding(avatar, avatar, 3),
        actions, header, new ButtonBinding(visibility, visibility, 4), contentLayout, swipeLayout, textLabel, media);
  }
}
