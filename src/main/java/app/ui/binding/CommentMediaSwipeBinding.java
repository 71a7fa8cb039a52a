/*
 * Holds the views of a media comment item with a single swipe CommentExtraButton, a
 * MediaCommentView, title and subtitle text, a SwipeLayout, a replies list, and nested avatar,
 * caption, header and footer bindings. The constructor only stores views found elsewhere, and
 * getRoot() returns the LinearLayout root.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.apachat.swipereveallayout.core.SwipeLayout;
import com.torribex.live.presentation.views.CommentExtraButton;
import com.torribex.live.presentation.views.ExpandedTouchRecyclerView;
import com.torribex.live.presentation.views.MediaCommentView;

public final class CommentMediaSwipeBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final LinearLayout actionsLayout;

  public final ButtonBinding avatarBinding;

  public final ButtonBinding captionBinding;

  public final LabeledViewsBinding footerBinding;

  public final MultiLayoutBinding headerBinding;

  public final MediaCommentView mediaView;

  public final ExpandedTouchRecyclerView repliesList;

  public final TextView subtitleText;

  public final CommentExtraButton swipeButton;

  public final SwipeLayout swipeLayout;

  public final TextView titleText;

  /**
   * swipeButton comes right after the root, and titleText, mediaView and subtitleText close the
   * list in that order. The two TextViews share a type, so swapping them compiles but binds the
   * wrong view.
   */
  public CommentMediaSwipeBinding(LinearLayout rootView, CommentExtraButton swipeButton, ButtonBinding avatarBinding,
      MultiLayoutBinding headerBinding, LabeledViewsBinding footerBinding, ButtonBinding captionBinding,
      LinearLayout actionsLayout, SwipeLayout swipeLayout, ExpandedTouchRecyclerView repliesList,
      TextView titleText, MediaCommentView mediaView, TextView subtitleText) {
    this.rootView = rootView;
    this.swipeButton = swipeButton;
    this.avatarBinding = avatarBinding;
    this.headerBinding = headerBinding;
    this.footerBinding = footerBinding;
    this.captionBinding = captionBinding;
    this.actionsLayout = actionsLayout;
    this.swipeLayout = swipeLayout;
    this.repliesList = repliesList;
    this.titleText = titleText;
    this.mediaView = mediaView;
    this.subtitleText = subtitleText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
