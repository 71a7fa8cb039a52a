package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.apachat.swipereveallayout.core.SwipeLayout;
import com.torribex.live.presentation.views.CommentExtraButton;
import com.torribex.live.presentation.views.MediaCommentView;


/**
 * Same shape as CommentItemBasicBinding plus a second CommentExtraButton, replyButton. In the
 * constructor replyButton comes third, right after commentExtraButton.
 */
public final class CommentItemExtraBinding implements ViewBinding {
  @NonNull
  public final SwipeLayout rootView;

  @NonNull
  public final CommentExtraButton commentExtraButton;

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

  /**
   * This may be the same view as rootView. CommentItemBasicBinding.inflate passes one view for
   * both.
   */
  @NonNull
  public final SwipeLayout swipeLayout;

  @NonNull
  public final TextView textLabel;

  @NonNull
  public final MediaCommentView thumbnailView;

  /**
   * Argument order follows the field order. Two CommentExtraButtons and two ButtonBindings sit
   * side by side, so swapping them still compiles.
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
}
