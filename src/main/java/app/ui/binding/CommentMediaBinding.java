/*
 * Holds the views of a media comment item: a LinearLayout root, two CommentExtraButtons, a
 * thumbnail, a MediaCommentView, text views, a SwipeLayout, a replies list, and nested bindings
 * for avatar, caption, header and footer. No lookup happens here. Callers must supply every view
 * already found, and the constructor only stores them in final fields.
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

public final class CommentMediaBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final LinearLayout actionsLayout;

  public final ButtonBinding avatarBinding;

  public final ButtonBinding captionBinding;

  public final LabeledViewsBinding footerBinding;

  public final MultiLayoutBinding headerBinding;

  public final MediaCommentView mediaView;

  public final CommentExtraButton primaryButton;

  public final CommentExtraButton remove;

  public final ExpandedTouchRecyclerView repliesList;

  public final SwipeLayout swipeLayout;

  public final TextView text;

  public final ImageView thumbnail;

  public final TextView titleText;

  /**
   * Argument order differs from field declaration order, so callers must match parameters by
   * position, for example remove before primaryButton, and titleText before mediaView and text.
   */
  public CommentMediaBinding(LinearLayout rootView, CommentExtraButton remove, CommentExtraButton primaryButton,
      ImageView thumbnail, ButtonBinding avatarBinding, MultiLayoutBinding headerBinding,
      LabeledViewsBinding footerBinding, ButtonBinding captionBinding, LinearLayout actionsLayout,
      SwipeLayout swipeLayout, ExpandedTouchRecyclerView repliesList, TextView titleText,
      MediaCommentView mediaView, TextView text) {
    this.rootView = rootView;
    this.remove = remove;
    this.primaryButton = primaryButton;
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
    this.text = text;
  }

  @Override
  public final View getRoot() {
    // Returns the LinearLayout passed first to the constructor, which ViewBinding treats as the
    // outermost view.
    return rootView;
  }
}
