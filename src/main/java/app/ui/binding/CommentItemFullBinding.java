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
import com.torribex.live.presentation.views.CommentExtraButton;
import com.torribex.live.presentation.views.ExpandedTouchRecyclerView;

/**
 * Holds the views of one comment item layout. When it is built through inflate, every field is
 * non-null, because any missing view aborts the build.
 */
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

  /**
   * The fields are final and set only here, so a binding made directly holds whatever the caller
   * passes, nulls included.
   */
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
   * Inflates the layout detached and adds it to parent only when attachToParent is true, so parent
   * must then be non-null. The view is added before any lookup, so a failed lookup leaves it in
   * parent.
   */
  public static CommentItemFullBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(2131558613, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    // missingId is set before each lookup, so the exception names the first view found missing in
    // this order.
    int missingId = 2131362329;
    CommentExtraButton like = (CommentExtraButton) ViewBindings.findChildViewById(view, 2131362329);
    if (like != null) {
      missingId = 2131362511;
      // Required by the layout but not kept as a field.
      if (((ImageView) ViewBindings.findChildViewById(view, 2131362511)) != null) {
        missingId = 2131362522;
        ImageView mediaView = (ImageView) ViewBindings.findChildViewById(view, 2131362522);
        if (mediaView != null) {
          missingId = 2131362533;
          View avatarView = ViewBindings.findChildViewById(view, 2131362533);
          if (avatarView != null) {
            // avatarView must be a ShapeableImageView or this cast throws ClassCastException. The
            // same view fills both slots of its ButtonBinding.
            ShapeableImageView avatarImage = (ShapeableImageView) avatarView;
            ButtonBinding avatarBinding = new ButtonBinding(avatarImage, avatarImage, 3);
            missingId = 2131362534;
            View headerView = ViewBindings.findChildViewById(view, 2131362534);
            if (headerView != null) {
              MultiLayoutBinding headerBinding = MultiLayoutBinding.bindCheckBox(headerView);
              missingId = 2131362535;
              View footerView = ViewBindings.findChildViewById(view, 2131362535);
              if (footerView != null) {
                LabeledViewsBinding footerBinding = LabeledViewsBinding.bind(footerView);
                missingId = 2131362536;
                View captionView = ViewBindings.findChildViewById(view, 2131362536);
                if (captionView != null) {
                  // As with the avatar, this one TextView fills both slots of its ButtonBinding.
                  TextView captionText = (TextView) captionView;
                  ButtonBinding captionBinding = new ButtonBinding(captionText, captionText, 4);
                  missingId = 2131362559;
                  // Required by the layout but not kept as a field.
                  if (((LinearLayout) ViewBindings.findChildViewById(view, 2131362559)) != null) {
                    missingId = 2131362566;
                    LinearLayout actionsLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131362566);
                    if (actionsLayout != null) {
                      // The inflated root itself must be a LinearLayout.
                      LinearLayout rootLayout = (LinearLayout) view;
                      missingId = 2131362892;
                      SwipeLayout swipeLayout = (SwipeLayout) ViewBindings.findChildViewById(view, 2131362892);
                      if (swipeLayout != null) {
                        missingId = 2131362944;
                        ExpandedTouchRecyclerView repliesList = (ExpandedTouchRecyclerView) ViewBindings.findChildViewById(view, 2131362944);
                        if (repliesList != null) {
                          missingId = 2131363312;
                          TextView text = (TextView) ViewBindings.findChildViewById(view, 2131363312);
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
    // Reached only after some lookup returned null. getResourceName turns missingId into its
    // resource name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
