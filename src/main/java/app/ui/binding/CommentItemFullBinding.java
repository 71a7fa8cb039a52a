/*
 * Inflates the full comment item layout and collects its required views into one object of final
 * fields. inflate() looks up each child by ID in a fixed order, wraps the avatar, caption, header
 * and footer views in nested binding objects, and stops at the first view it cannot find by
 * throwing a NullPointerException that names that ID. The pin icon and the subtitle layout are
 * only checked for presence and are not stored. getRoot() returns the LinearLayout that is the
 * inflated root.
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

public final class CommentItemFullBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final LinearLayout actionsLayout;

  public final ButtonBinding avatarBinding;

  public final ButtonBinding captionBinding;

  public final LabeledViewsBinding footerBinding;

  public final MultiLayoutBinding headerBinding;

  public final CommentExtraButton like;

  public final ImageView mediaView;

  public final ExpandedTouchRecyclerView repliesList;

  public final SwipeLayout swipeLayout;

  public final TextView text;

  public CommentItemFullBinding(LinearLayout rootView, CommentExtraButton like, ImageView mediaView,
      ButtonBinding avatarBinding, MultiLayoutBinding headerBinding, LabeledViewsBinding footerBinding,
      ButtonBinding captionBinding, LinearLayout actionsLayout, SwipeLayout swipeLayout,
      ExpandedTouchRecyclerView repliesList, TextView text) {
    this.rootView = rootView;
    this.like = like;
    this.mediaView = mediaView;
    this.avatarBinding = avatarBinding;
    this.headerBinding = headerBinding;
    this.footerBinding = footerBinding;
    this.captionBinding = captionBinding;
    this.actionsLayout = actionsLayout;
    this.swipeLayout = swipeLayout;
    this.repliesList = repliesList;
    this.text = text;
  }

  /**
   * Inflates with attachToRoot false, so the parent only supplies layout parameters. When
   * attachToParent is true the view is added by hand, which needs a non-null parent. The adding
   * happens before any lookup, so a later missing-view exception leaves the view already attached.
   */
  public static CommentItemFullBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.item_comment_full, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    // missingId always holds the ID about to be checked, so the exception at the end names the
    // first absent view. For example, if the like button is found but the pin icon is not,
    // missingId is still R.id.pinIcon when control falls through to the throw.
    int missingId = R.id.commentItemFullLike;
    CommentExtraButton like = (CommentExtraButton) ViewBindings.findChildViewById(view, R.id.commentItemFullLike);
    if (like != null) {
      missingId = R.id.pinIcon;
      // Required by the layout but not kept as a field.
      if (((ImageView) ViewBindings.findChildViewById(view, R.id.pinIcon)) != null) {
        missingId = R.id.commentItemFullIcon;
        ImageView mediaView = (ImageView) ViewBindings.findChildViewById(view, R.id.commentItemFullIcon);
        if (mediaView != null) {
          missingId = R.id.commentItemFullAvatarView;
          View avatarView = ViewBindings.findChildViewById(view, R.id.commentItemFullAvatarView);
          if (avatarView != null) {
            ShapeableImageView avatarImage = (ShapeableImageView) avatarView;
            // The same ShapeableImageView fills both view slots of ButtonBinding, and the trailing
            // constant is passed through unchanged.
            ButtonBinding avatarBinding = new ButtonBinding(avatarImage, avatarImage, 3);
            missingId = R.id.commentItemFullHeaderView;
            View headerView = ViewBindings.findChildViewById(view, R.id.commentItemFullHeaderView);
            if (headerView != null) {
              // The header binding is built by MultiLayoutBinding.bindCheckBox, which is called
              // only after the header view is known to exist.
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
                    // The field called actionsLayout is taken from R.id.contentLayout.
                    LinearLayout actionsLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.contentLayout);
                    if (actionsLayout != null) {
                      // The inflated root is cast to LinearLayout, so a layout whose root is any
                      // other type throws ClassCastException here rather than the missing-view
                      // exception.
                      LinearLayout rootLayout = (LinearLayout) view;
                      missingId = R.id.swipeLayout;
                      SwipeLayout swipeLayout = (SwipeLayout) ViewBindings.findChildViewById(view, R.id.swipeLayout);
                      if (swipeLayout != null) {
                        missingId = R.id.commentItemFullRepliesList;
                        ExpandedTouchRecyclerView repliesList = (ExpandedTouchRecyclerView) ViewBindings.findChildViewById(view, R.id.commentItemFullRepliesList);
                        if (repliesList != null) {
                          missingId = R.id.commentItemFullText;
                          TextView text = (TextView) ViewBindings.findChildViewById(view, R.id.commentItemFullText);
                          if (text != null) {
                            return new CommentItemFullBinding(rootLayout, like, mediaView, avatarBinding, headerBinding,
                                footerBinding, captionBinding, actionsLayout, swipeLayout, repliesList, text);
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
    // Reached only when some lookup returned null. getResourceName gives the full
    // package:type/entry name of the recorded ID.
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
