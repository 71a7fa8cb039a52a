/*
 * Inflates the comment_item layout and binds its swipe root, audio record view, extra button, four
 * nested panel bindings and content layout into one holder. inflate builds the view tree and hands
 * it to bind, which looks up each required child by ID in a fixed order and either builds the
 * binding or throws a NullPointerException naming the first ID not found.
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

import androidx.annotation.NonNull;

import com.apachat.swipereveallayout.core.SwipeLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.torribex.live.R;
import com.torribex.live.presentation.views.CommentExtraButton;
import com.torribex.live.presentation.views.audio.wave.SimpleAudioRecordView;


public final class CommentItemBinding2 implements ViewBinding {
  @NonNull
  public final SwipeLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ButtonBinding leftBinding;

  @NonNull
  public final ButtonBinding mediaBar;

  @NonNull
  public final MultiLayoutBinding replyPreview;

  @NonNull
  public final LabeledViewsBinding replyBar;

  @NonNull
  public final SimpleAudioRecordView recordView;

  @NonNull
  public final CommentExtraButton extraButton;

  @NonNull
  public final SwipeLayout swipeInner;

  public CommentItemBinding2(@NonNull SwipeLayout rootView,
      @NonNull SimpleAudioRecordView recordView, @NonNull CommentExtraButton extraButton,
      @NonNull ButtonBinding leftBinding, @NonNull MultiLayoutBinding replyPreview,
      @NonNull LabeledViewsBinding replyBar, @NonNull ButtonBinding mediaBar,
      @NonNull LinearLayout contentLayout, @NonNull SwipeLayout swipeInner) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.leftBinding = leftBinding;
    this.mediaBar = mediaBar;
    this.replyPreview = replyPreview;
    this.replyBar = replyBar;
    this.recordView = recordView;
    this.extraButton = extraButton;
    this.swipeInner = swipeInner;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false, because the attach step calls
   * parent.addView directly.
   */
  @NonNull
  public static CommentItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the view afterwards returns the layout's own
    // root, which bind casts to SwipeLayout; inflating straight into the parent would return the
    // parent instead.
    View root = inflater.inflate(R.layout.comment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  private static CommentItemBinding2 bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID whose lookup
    // failed, letting the message name that view.
    int id;
    missingId: {
      id = R.id.audioRecordView;
      // A null result means no child has this ID; each null breaks out of the block at once, so
      // later views are never looked up.
      SimpleAudioRecordView recordView = (SimpleAudioRecordView) ViewBindings.findChildViewById(rootView, id);
      if (recordView == null) {
        break missingId;
      }

      id = R.id.comment_extraButton;
      CommentExtraButton extraButton = (CommentExtraButton) ViewBindings.findChildViewById(rootView, id);
      if (extraButton == null) {
        break missingId;
      }

      id = R.id.comment_extra_icon;
      ImageView commentExtraIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (commentExtraIcon == null) {
        break missingId;
      }

      id = R.id.comments_left_panel;
      // Fetched as a plain View and cast afterwards, so a view of another class with this ID
      // passes the null check but then throws ClassCastException.
      View commentsLeftPanel = ViewBindings.findChildViewById(rootView, id);
      if (commentsLeftPanel == null) {
        break missingId;
      }
      ShapeableImageView leftPanelImage = (ShapeableImageView) commentsLeftPanel;
      // The same image view fills both of the first two ButtonBinding arguments; the resource
      // panel below is wrapped the same way with a TextView.
      ButtonBinding leftBinding = new ButtonBinding(leftPanelImage, leftPanelImage, 3);

      id = R.id.comments_reply_preview_panel;
      View commentsReplyPreviewPanel = ViewBindings.findChildViewById(rootView, id);
      if (commentsReplyPreviewPanel == null) {
        break missingId;
      }
      MultiLayoutBinding replyPreview = MultiLayoutBinding.bindCheckBox(commentsReplyPreviewPanel);

      id = R.id.comments_reply_to_panel;
      View commentsReplyToPanel = ViewBindings.findChildViewById(rootView, id);
      if (commentsReplyToPanel == null) {
        break missingId;
      }
      LabeledViewsBinding replyBar = LabeledViewsBinding.bind(commentsReplyToPanel);

      id = R.id.comments_resource_panel;
      View commentsResourcePanel = ViewBindings.findChildViewById(rootView, id);
      if (commentsResourcePanel == null) {
        break missingId;
      }
      TextView resourceText = (TextView) commentsResourcePanel;
      ButtonBinding mediaBar = new ButtonBinding(resourceText, resourceText, 4);

      id = R.id.mcv_inner_layout;
      LinearLayout mcvInnerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (mcvInnerLayout == null) {
        break missingId;
      }

      id = R.id.profile_root;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The root swipe layout is passed both as root and as swipeInner.
      SwipeLayout swipeInner = (SwipeLayout) rootView;
      // The constructor stores each argument under its own name, so swapping the two ButtonBinding
      // arguments would compile but bind the wrong panels.
      return new CommentItemBinding2(swipeInner, recordView, extraButton, leftBinding,
          replyPreview, replyBar, mediaBar, contentLayout, swipeInner);
    }
    // Reached only through a break; getResourceName turns the failed numeric ID into its resource
    // name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
