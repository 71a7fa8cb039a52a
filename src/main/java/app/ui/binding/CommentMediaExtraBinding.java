/*
 * Holds the views of a media comment item with three CommentExtraButtons, a thumbnail, a
 * MediaCommentView, title and subtitle text, a SwipeLayout, a replies list, and nested avatar,
 * caption, header and footer bindings. It performs no lookups: the constructor stores views a
 * caller has already found, and getRoot() hands back the LinearLayout root.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.apachat.swipereveallayout.core.SwipeLayout;
import com.torribex.live.presentation.views.CommentExtraButton;
import com.torribex.live.presentation.views.ExpandedTouchRecyclerView;
import com.torribex.live.presentation.views.MediaCommentView;

public final class CommentMediaExtraBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final LinearLayout actionsLayout;

  public final ButtonBinding avatarBinding;

  public final ButtonBinding captionBinding;

  public final LabeledViewsBinding footerBinding;

  public final MultiLayoutBinding headerBinding;

  public final CommentExtraButton extraButton;

  public final MediaCommentView mediaView;

  public final ExpandedTouchRecyclerView repliesList;

  public final CommentExtraButton secondaryButton;

  public final SwipeLayout swipeLayout;

  public final TextView subtitleText;

  public final CommentExtraButton tertiaryButton;

  public final ImageView thumbnail;

  public final TextView titleText;

  /**
   * Parameters follow their own order rather than field order. The three buttons come right after
   * the root as extraButton, secondaryButton and tertiaryButton, and subtitleText is last.
   * Swapping two views of the same type compiles but binds the wrong view.
   */
  public CommentMediaExtraBinding(LinearLayout rootView, CommentExtraButton extraButton,
      CommentExtraButton secondaryButton, CommentExtraButton tertiaryButton, ImageView thumbnail,
      ButtonBinding avatarBinding, MultiLayoutBinding headerBinding, LabeledViewsBinding footerBinding,
      ButtonBinding captionBinding, LinearLayout actionsLayout, SwipeLayout swipeLayout,
      ExpandedTouchRecyclerView repliesList, TextView titleText, MediaCommentView mediaView,
      TextView subtitleText) {
    this.rootView = rootView;
    this.extraButton = extraButton;
    this.secondaryButton = secondaryButton;
    this.tertiaryButton = tertiaryButton;
    this.thumbnail = thumbnail;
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
