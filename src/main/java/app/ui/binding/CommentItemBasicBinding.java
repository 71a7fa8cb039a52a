/*
 * Inflates the item_comment_basic layout and wraps its views for a swipeable comment row. inflate
 * inflates without attaching, optionally adds the root to parent, then finds each required child
 * by id inside one labeled block. Any missing view breaks out to a NullPointerException that names
 * the resource. Some children are wrapped in nested bindings (ButtonBinding, MultiLayoutBinding,
 * LabeledViewsBinding) instead of being stored raw. The root must be a SwipeLayout, and it is
 * stored twice, as rootView and as swipeLayout.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.apachat.swipereveallayout.core.SwipeLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.torribex.live.R;
import com.torribex.live.presentation.views.CommentExtraButton;
import com.torribex.live.presentation.views.MediaCommentView;


public final class CommentItemBasicBinding implements ViewBinding {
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
   * Same object as rootView, because inflate fills both from the inflated root.
   */
  @NonNull
  public final SwipeLayout swipeLayout;

  @NonNull
  public final TextView textLabel;

  @NonNull
  public final MediaCommentView thumbnailView;

  /**
   * Arguments are positional and several share a type, such as the two ButtonBindings. Swapping
   * avatarHolder and thumbnailHolder would still compile but would mis-wire the row.
   */
  public CommentItemBasicBinding(@NonNull SwipeLayout rootView,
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
  public static CommentItemBasicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes inflate return the layout's own root rather than parent.
    // Attaching is then done by hand with addView.
    View rootView = inflater.inflate(R.layout.item_comment_basic, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // id is set before each lookup so that after a break it still holds the id that failed, which
    // the code after the block turns into a resource name.
    int id;
    missingId: {
      id = R.id.commentExtraButton;
      CommentExtraButton commentExtraButton = (CommentExtraButton) ViewBindings.findChildViewById(rootView, id);
      if (commentExtraButton == null) {
        break missingId;
      }

      id = R.id.commentItemBasicAvatarView;
      View commentAvatarHolder = ViewBindings.findChildViewById(rootView, id);
      if (commentAvatarHolder == null) {
        break missingId;
      }
      // The avatar view must be a ShapeableImageView. It is passed as both arguments of
      // ButtonBinding, so the holder wraps a single view.
      ShapeableImageView avatarImage = (ShapeableImageView) commentAvatarHolder;
      ButtonBinding avatarHolder = new ButtonBinding(avatarImage, avatarImage, 3);

      id = R.id.actionsView;
      View commentBodyHolder = ViewBindings.findChildViewById(rootView, id);
      if (commentBodyHolder == null) {
        break missingId;
      }
      // The view with id actionsView becomes bodyHolder, bound through
      // MultiLayoutBinding.bindCheckBox.
      MultiLayoutBinding bodyHolder = MultiLayoutBinding.bindCheckBox(commentBodyHolder);

      id = R.id.commentItemBasicHeaderView;
      View commentActionsHolder = ViewBindings.findChildViewById(rootView, id);
      if (commentActionsHolder == null) {
        break missingId;
      }
      // The header view becomes actionsHolder. LabeledViewsBinding.bind in turn requires its own
      // three children and throws if one is missing.
      LabeledViewsBinding actionsHolder = LabeledViewsBinding.bind(commentActionsHolder);

      id = R.id.visibilityView;
      View commentThumbnailHolder = ViewBindings.findChildViewById(rootView, id);
      if (commentThumbnailHolder == null) {
        break missingId;
      }
      // visibilityView must be a TextView. It fills both slots of thumbnailHolder, as the avatar
      // does for avatarHolder.
      TextView thumbnailText = (TextView) commentThumbnailHolder;
      ButtonBinding thumbnailHolder = new ButtonBinding(thumbnailText, thumbnailText, 4);

      id = R.id.contentLayout;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.commentItemBasicFrameLayout;
      ConstraintLayout frameLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.swipeBottom;
      LinearLayout swipeBottom = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeBottom == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches only the root's descendants, so the swipe layout,
      // being the root itself, is taken by a cast instead of a lookup.
      SwipeLayout swipeLayout = (SwipeLayout) rootView;

      id = R.id.textLabel;
      TextView textLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textLabel == null) {
        break missingId;
      }

      id = R.id.commentItemBasicThumbnailView;
      MediaCommentView thumbnailView = (MediaCommentView) ViewBindings.findChildViewById(rootView, id);
      if (thumbnailView == null) {
        break missingId;
      }

      return new CommentItemBasicBinding((SwipeLayout) rootView, commentExtraButton, avatarHolder,
          bodyHolder, actionsHolder, thumbnailHolder, contentLayout, swipeLayout, textLabel,
          thumbnailView);
    }
    // getResourceName gives the full name of the failing id, for example a name ending in
    // id/textLabel when the label is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
