/*
 * Binds the subcomment_item_concrete3 layout to the same ten fields as CommentItemBasicBinding.
 * Unlike that class, inflating and binding are split. inflate inflates without attaching,
 * optionally adds the root to parent and hands the root to bind, which can also be called on a
 * view inflated elsewhere. bind fetches each child through CommentRowViews.require and wraps the
 * avatar and visibility views in ButtonBindings.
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

  @NonNull
  public static CommentItemBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attach false so the returned view is the layout root and not parent, which
    // bind needs.
    View root = inflater.inflate(R.layout.subcomment_item_concrete3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The ids of CommentItemBasicBinding.inflate; the root is the swipe layout.
   */
  @NonNull
  public static CommentItemBinding3 bind(@NonNull View rootView) {
    // require's results go into differently typed locals without casts, so its return type is
    // inferred from each target. A child of the wrong class therefore fails with
    // ClassCastException at the assignment.
    CommentExtraButton commentExtraButton = CommentRowViews.require(rootView, R.id.commentExtraButton);
    View avatar = CommentRowViews.require(rootView, R.id.commentItemBasicAvatarView);
    MultiLayoutBinding actions =
        MultiLayoutBinding.bindCheckBox(CommentRowViews.require(rootView, R.id.actionsView));
    LabeledViewsBinding header =
        LabeledViewsBinding.bind(CommentRowViews.require(rootView, R.id.commentItemBasicHeaderView));
    View visibility = CommentRowViews.require(rootView, R.id.visibilityView);
    LinearLayout contentLayout = CommentRowViews.require(rootView, R.id.contentLayout);
    TextView textLabel = CommentRowViews.require(rootView, R.id.textLabel);
    MediaCommentView media = CommentRowViews.require(rootView, R.id.commentItemBasicThumbnailView);
    // rootView must itself be a SwipeLayout. It is cast rather than looked up, then passed as both
    // rootView and swipeLayout.
    SwipeLayout swipeLayout = (SwipeLayout) rootView;
    // The same avatar view fills both ButtonBinding slots, as does the visibility view, and 3 and
    // 4 are passed exactly as CommentItemBasicBinding passes them.
    return new CommentItemBinding3(swipeLayout, commentExtraButton, new ButtonBinding(avatar, avatar, 3),
        actions, header, new ButtonBinding(visibility, visibility, 4), contentLayout, swipeLayout, textLabel, media);
  }
}
