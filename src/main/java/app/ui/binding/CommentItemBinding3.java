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
 * Comment row with a SwipeLayout root. The avatar, body, actions and thumbnail holders are nested
 * bindings, so reach their views through the holders' own fields.
 */
public final class CommentItemBinding3 implements ViewBinding {
  @NonNull
  public final SwipeLayout rootView;

  @NonNull
  public final CommentExtraButton commentExtraButton;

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
   * Nothing here requires this to differ from rootView. CommentItemBasicBinding.inflate passes the
   * same view for both.
   */
  @NonNull
  public final SwipeLayout swipeLayout;

  @NonNull
  public final TextView textLabel;

  @NonNull
  public final MediaCommentView thumbnailView;

  public CommentItemBinding3(@NonNull SwipeLayout rootView,
      @NonNull CommentExtraButton commentExtraButton, @NonNull ButtonBinding avatarHolder,
      @NonNull MultiLayoutBinding bodyHolder, @NonNull LabeledViewsBinding actionsHolder,
      @NonNull ButtonBinding thumbnailHolder, @NonNull LinearLayout contentLayout,
      @NonNull SwipeLayout swipeLayout, @NonNull TextView textLabel,
      @NonNull MediaCommentView thumbnailView) {
    this.rootView = rootView;
    this.commentExtraButton = commentExtraButton;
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
