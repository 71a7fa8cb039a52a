/*
 * Gathers the views of a swipeable comment row with a media thumbnail and a caption into final
 * fields. inflate builds the view tree from subcomment_item_concrete2 and passes its root to bind.
 * bind finds each child by ID through CommentRowViews.require, wraps several of them in
 * ButtonBinding, MultiLayoutBinding and LabeledViewsBinding, and hands everything to the
 * constructor. The root is cast to SwipeLayout and stored twice, as root and as contentSwipe.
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

public final class CommentMediaItemBinding implements ViewBinding {
  @NonNull
  public final SwipeLayout root;

  @NonNull
  public final CommentExtraButton extraButton;

  @NonNull
  public final ButtonBinding avatarBinding;

  @NonNull
  public final MultiLayoutBinding headerBinding;

  @NonNull
  public final LabeledViewsBinding bodyBinding;

  @NonNull
  public final ButtonBinding footerBinding;

  @NonNull
  public final LinearLayout actionsLayout;

  @NonNull
  public final SwipeLayout contentSwipe;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final MediaCommentView mediaView;

  public CommentMediaItemBinding(@NonNull SwipeLayout rootView,
      @NonNull CommentExtraButton extraButton, @NonNull ButtonBinding avatarBinding,
      @NonNull MultiLayoutBinding headerBinding, @NonNull LabeledViewsBinding bodyBinding,
      @NonNull ButtonBinding footerBinding, @NonNull LinearLayout actionsLayout,
      @NonNull SwipeLayout contentSwipe, @NonNull TextView captionText,
      @NonNull MediaCommentView mediaView) {
    this.root = rootView;
    this.extraButton = extraButton;
    this.avatarBinding = avatarBinding;
    this.headerBinding = headerBinding;
    this.bodyBinding = bodyBinding;
    this.footerBinding = footerBinding;
    this.actionsLayout = actionsLayout;
    this.contentSwipe = contentSwipe;
    this.captionText = captionText;
    this.mediaView = mediaView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static CommentMediaItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed with attachToRoot false, so the inflater can build layout params from
    // the parent without adding the view; the explicit addView below decides whether it is
    // attached.
    View root = inflater.inflate(R.layout.subcomment_item_concrete2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The ids of CommentItemBasicBinding.inflate; the root is the swipe layout.
   */
  @NonNull
  public static CommentMediaItemBinding bind(@NonNull View rootView) {
    CommentExtraButton commentExtraButton = CommentRowViews.require(rootView, R.id.commentExtraButton);
    View avatar = CommentRowViews.require(rootView, R.id.commentItemBasicAvatarView);
    // actionsView is not stored as a raw view: it goes through MultiLayoutBinding.bindCheckBox,
    // and that result becomes headerBinding, while the LabeledViewsBinding built from
    // commentItemBasicHeaderView becomes bodyBinding.
    MultiLayoutBinding actions =
        MultiLayoutBinding.bindCheckBox(CommentRowViews.require(rootView, R.id.actionsView));
    LabeledViewsBinding header =
        LabeledViewsBinding.bind(CommentRowViews.require(rootView, R.id.commentItemBasicHeaderView));
    View visibility = CommentRowViews.require(rootView, R.id.visibilityView);
    LinearLayout contentLayout = CommentRowViews.require(rootView, R.id.contentLayout);
    TextView textLabel = CommentRowViews.require(rootView, R.id.textLabel);
    MediaCommentView media = CommentRowViews.require(rootView, R.id.commentItemBasicThumbnailView);
    // The layout's root element must be a SwipeLayout, or this cast throws ClassCastException; the
    // same object then fills both root and contentSwipe.
    SwipeLayout swipeLayout = (SwipeLayout) rootView;
    // Each ButtonBinding gets the same view in its first and second slots: avatar for
    // avatarBinding and visibilityView for footerBinding, with the constants 3 and 4 passed
    // through unchanged.
    return new CommentMediaItemBinding(swipeLayout, commentExtraButton, new ButtonBinding(avatar, avatar, 3),
        actions, header, new ButtonBinding(visibility, visibility, 4), contentLayout, swipeLayout, textLabel, media);
  }
}
