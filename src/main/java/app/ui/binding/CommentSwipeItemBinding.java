/*
 * Gathers the views of a swipeable comment row with an icon image, inflated from
 * item_comment_swipe, into final fields. inflate looks up a fixed list of child IDs inside a
 * labelled block and breaks out as soon as a lookup returns null. The ID last written to id then
 * names the missing view in a NullPointerException. When every lookup succeeds, the block returns
 * the new binding, so the code after it runs only on failure. Several children are wrapped in
 * ButtonBinding, MultiLayoutBinding and LabeledViewsBinding before reaching the constructor.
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
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.apachat.swipereveallayout.core.SwipeLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.torribex.live.R;
import com.torribex.live.presentation.views.CommentExtraButton;

public final class CommentSwipeItemBinding implements ViewBinding {
  @NonNull
  public final SwipeLayout root;

  @NonNull
  public final CommentExtraButton extraButton;

  @NonNull
  public final ImageView imageView;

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

  public CommentSwipeItemBinding(@NonNull SwipeLayout rootView,
      @NonNull CommentExtraButton extraButton, @NonNull ImageView imageView,
      @NonNull ButtonBinding avatarBinding, @NonNull MultiLayoutBinding headerBinding,
      @NonNull LabeledViewsBinding bodyBinding, @NonNull ButtonBinding footerBinding,
      @NonNull LinearLayout actionsLayout, @NonNull SwipeLayout contentSwipe) {
    this.root = rootView;
    this.extraButton = extraButton;
    this.imageView = imageView;
    this.avatarBinding = avatarBinding;
    this.headerBinding = headerBinding;
    this.bodyBinding = bodyBinding;
    this.footerBinding = footerBinding;
    this.actionsLayout = actionsLayout;
    this.contentSwipe = contentSwipe;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static CommentSwipeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false lets the inflater create layout params from
    // the parent. With attachToParent true, the row is added before any lookup, so a later
    // missing-view exception leaves it attached to parent.
    View rootView = inflater.inflate(R.layout.item_comment_swipe, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // id is overwritten just before each lookup and read after the block. Because break skips
    // every remaining statement, its value at exit is exactly the ID of the failed lookup.
    missingId: {
      id = R.id.commentExtraButton;
      CommentExtraButton extraButton = (CommentExtraButton) ViewBindings.findChildViewById(rootView, id);
      if (extraButton == null) {
        break missingId;
      }

      id = R.id.commentItemFullIcon;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.commentItemBasicAvatarView;
      View avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }
      // The avatar must be a ShapeableImageView or the cast throws ClassCastException; the same
      // view fills both ButtonBinding slots, with the constant 3.
      ShapeableImageView avatarImageView = (ShapeableImageView) avatarImage;
      ButtonBinding avatarBinding = new ButtonBinding(avatarImageView, avatarImageView, 3);

      id = R.id.actionsView;
      View headerCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (headerCheckbox == null) {
        break missingId;
      }
      // The actionsView lookup feeds MultiLayoutBinding.bindCheckBox, and the result is stored as
      // headerBinding. The commentItemBasicHeaderView lookup below becomes bodyBinding.
      MultiLayoutBinding headerBinding = MultiLayoutBinding.bindCheckBox(headerCheckbox);

      id = R.id.commentItemBasicHeaderView;
      View bodyImage = ViewBindings.findChildViewById(rootView, id);
      if (bodyImage == null) {
        break missingId;
      }
      LabeledViewsBinding bodyBinding = LabeledViewsBinding.bind(bodyImage);

      id = R.id.visibilityView;
      View description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }
      // visibilityView must be a TextView here, a stricter type than the plain View that
      // CommentMediaItemBinding.bind accepts for the same ID.
      TextView descriptionText = (TextView) description;
      ButtonBinding footerBinding = new ButtonBinding(descriptionText, descriptionText, 4);

      id = R.id.contentLayout;
      LinearLayout actionsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (actionsLayout == null) {
        break missingId;
      }

      // commentItemBasicFrameLayout and swipeBottom are checked only for presence, and neither is
      // passed to the constructor. A layout without either of them still fails inflation with a
      // missing-view message.
      id = R.id.commentItemBasicFrameLayout;
      ConstraintLayout actionsLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (actionsLayout2 == null) {
        break missingId;
      }

      id = R.id.swipeBottom;
      LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // contentSwipe is the root itself, so the binding's root and contentSwipe fields refer to
      // one object.
      SwipeLayout contentSwipe = (SwipeLayout) rootView;

      return new CommentSwipeItemBinding((SwipeLayout) rootView, extraButton, imageView,
          avatarBinding, headerBinding, bodyBinding, footerBinding, actionsLayout, contentSwipe);
    }
    // getResourceName returns the package:type/entry form. For example, if contentLayout is
    // absent, every earlier check passes, id holds R.id.contentLayout, and the message ends with
    // id/contentLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
