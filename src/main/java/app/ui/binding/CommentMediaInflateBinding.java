/*
 * Inflates the media comment item layout and gathers its required views into final fields.
 * inflate() checks each child ID in a fixed order, builds nested bindings for avatar, caption,
 * header and footer, and throws a NullPointerException naming the first ID it cannot find. The pin
 * icon and subtitle layout are checked but not stored, and no thumbnail view is looked up.
 * getRoot() returns the inflated LinearLayout root.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.apachat.swipereveallayout.core.SwipeLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.torribex.live.R;
import com.torribex.live.presentation.views.CommentExtraButton;
import com.torribex.live.presentation.views.ExpandedTouchRecyclerView;
import com.torribex.live.presentation.views.MediaCommentView;

public final class CommentMediaInflateBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final LinearLayout actionsLayout;

  public final ButtonBinding avatarBinding;

  public final ButtonBinding captionBinding;

  public final LabeledViewsBinding footerBinding;

  public final MultiLayoutBinding headerBinding;

  public final CommentExtraButton like;

  public final MediaCommentView mediaView;

  public final ExpandedTouchRecyclerView repliesList;

  public final SwipeLayout swipeLayout;

  public final TextView title;

  public final TextView titleText;

  public CommentMediaInflateBinding(LinearLayout rootView, CommentExtraButton like,
      ButtonBinding avatarBinding, MultiLayoutBinding headerBinding, LabeledViewsBinding footerBinding,
      ButtonBinding captionBinding, LinearLayout actionsLayout, SwipeLayout swipeLayout,
      ExpandedTouchRecyclerView repliesList, TextView title, MediaCommentView mediaView, TextView titleText) {
    this.rootView = rootView;
    this.like = like;
    this.avatarBinding = avatarBinding;
    this.headerBinding = headerBinding;
    this.footerBinding = footerBinding;
    this.captionBinding = captionBinding;
    this.actionsLayout = actionsLayout;
    this.swipeLayout = swipeLayout;
    this.repliesList = repliesList;
    this.title = title;
    this.mediaView = mediaView;
    this.titleText = titleText;
  }

  /**
   * The layout is inflated detached, so parent supplies only layout parameters. With
   * attachToParent true the parent must be non-null. The view is added before the lookups, so it
   * stays attached even if one of them then fails.
   */
  public static CommentMediaInflateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.item_comment_media, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    // Each lookup first stores its ID in missingId, and when the chain breaks that is the ID
    // reported. For instance, a layout with every view but R.id.mediaView leaves missingId at
    // R.id.mediaView.
    int missingId = R.id.commentItemFullLike;
    CommentExtraButton like = (CommentExtraButton) ViewBindings.findChildViewById(view, R.id.commentItemFullLike);
    if (like != null) {
      missingId = R.id.pinIcon;
      // Required by the layout but not kept as a field.
      if (((ImageView) ViewBindings.findChildViewById(view, R.id.pinIcon)) != null) {
        missingId = R.id.commentItemFullAvatarView;
        View avatarView = ViewBindings.findChildViewById(view, R.id.commentItemFullAvatarView);
        if (avatarView != null) {
          ShapeableImageView avatarImage = (ShapeableImageView) avatarView;
          // ButtonBinding receives the avatar ShapeableImageView in both of its view slots, plus a
          // fixed constant passed through as is.
          ButtonBinding avatarBinding = new ButtonBinding(avatarImage, avatarImage, 3);
          missingId = R.id.commentItemFullHeaderView;
          View headerView = ViewBindings.findChildViewById(view, R.id.commentItemFullHeaderView);
          if (headerView != null) {
            // bindCheckBox builds the header binding from the found view and is called only once
            // that view is known to exist.
            MultiLayoutBinding headerBinding = MultiLayoutBinding.bindCheckBox(headerView);
            missingId = R.id.commentItemFullFooterView;
            View footerView = ViewBindings.findChildViewById(view, R.id.commentItemFullFooterView);
            if (footerView != null) {
              LabeledViewsBinding footerBinding = LabeledViewsBinding.bind(footerView);
              missingId = R.id.captionView;
              View captionView = ViewBindings.findChildViewById(view, R.id.captionView);
              if (captionView != null) {
                TextView captionText = (TextView) captionView;
                ButtonBinding captionBinding = new ButtonBinding(captionText, captionText, 4);
                missingId = R.id.subtitleView;
                // Required by the layout but not kept as a field.
                if (((LinearLayout) ViewBindings.findChildViewById(view, R.id.subtitleView)) != null) {
                  missingId = R.id.contentLayout;
                  // actionsLayout is read from R.id.contentLayout.
                  LinearLayout actionsLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.contentLayout);
                  if (actionsLayout != null) {
                    // Casting the root to LinearLayout throws ClassCastException if the layout's
                    // root is another type, and that error bypasses missingId.
                    LinearLayout rootLayout = (LinearLayout) view;
                    missingId = R.id.swipeLayout;
                    SwipeLayout swipeLayout = (SwipeLayout) ViewBindings.findChildViewById(view, R.id.swipeLayout);
                    if (swipeLayout != null) {
                      missingId = R.id.commentItemFullRepliesList;
                      ExpandedTouchRecyclerView repliesList = (ExpandedTouchRecyclerView) ViewBindings.findChildViewById(view, R.id.commentItemFullRepliesList);
                      if (repliesList != null) {
                        missingId = R.id.commentMediaInflateTitleText;
                        // The field title comes from R.id.commentMediaInflateTitleText, while the
                        // field titleText below comes from R.id.commentItemFullText, so field
                        // names do not follow the IDs one to one.
                        TextView title = (TextView) ViewBindings.findChildViewById(view, R.id.commentMediaInflateTitleText);
                        if (title != null) {
                          missingId = R.id.mediaView;
                          MediaCommentView mediaView = (MediaCommentView) ViewBindings.findChildViewById(view, R.id.mediaView);
                          if (mediaView != null) {
                            missingId = R.id.commentItemFullText;
                            TextView titleText = (TextView) ViewBindings.findChildViewById(view, R.id.commentItemFullText);
                            if (titleText != null) {
                              // Constructor order is root, like, avatar, header, footer, caption,
                              // actions, swipe, replies, title, media, titleText. The two
                              // TextViews sit at different positions, so swapping them compiles
                              // but binds the wrong text.
                              return new CommentMediaInflateBinding(rootLayout, like, avatarBinding, headerBinding,
                                  footerBinding, captionBinding, actionsLayout, swipeLayout, repliesList, title,
                                  mediaView, titleText);
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Only reached when some lookup returned null. The message ends with the full
    // package:type/entry name of missingId.
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
