/*
 * Holds three child views of a small labeled row under a ViewGroup root, shared by several
 * layouts. Each static factory looks up three ids in its own layout and builds the binding with a
 * fixed layoutType. On a missing view it throws a NullPointerException naming the first missing
 * id. getRoot then uses layoutType to cast the root back to that layout's concrete class. The
 * fields are typed as plain View so one slot can hold an ImageView, ImageButton,
 * ShapeableImageView, TextView or RelativeLayout.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.torribex.live.R;


public final class LabeledViewsBinding implements ViewBinding {
  // Layout variant; decides the root's type in getRoot()
  public final int layoutType;

  @NonNull
  public final ViewGroup rootView;

  @NonNull
  public final View leftView;

  @NonNull
  public final View middleView;

  @NonNull
  public final View rightView;

  /**
   * layoutType must match the root's real class, or getRoot throws ClassCastException. For
   * example, a FrameLayout root with type 3 fails there.
   */
  public LabeledViewsBinding(@NonNull ViewGroup rootView, @NonNull View leftView,
      @NonNull View middleView, @NonNull View rightView, int layoutType) {
    this.layoutType = layoutType;
    this.rootView = rootView;
    this.leftView = leftView;
    this.middleView = middleView;
    this.rightView = rightView;
  }

  /**
   * Fixes layoutType at 6, for which getRoot casts to FrameLayout, matching this constructor's
   * root type.
   */
  public LabeledViewsBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout leftView,
      @NonNull ImageView middleView, @NonNull FrameLayout layout, @NonNull TextView rightView) {
    this.layoutType = 6;
    this.rootView = rootView;
    this.leftView = leftView;
    this.middleView = middleView;
    this.rightView = rightView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Each case only narrows the static type, and every branch returns rootView. Values outside 0
    // to 7 fall through to the ConstraintLayout cast. For example, bindButtonAndImage stores 5, so
    // getRoot casts to FrameLayout.
    switch (layoutType) {
      case 0:
        return (CoordinatorLayout) rootView;
      case 1:
        return (ConstraintLayout) rootView;
      case 2:
        return (ConstraintLayout) rootView;
      case 3:
        return (ConstraintLayout) rootView;
      case 4:
        return (ConstraintLayout) rootView;
      case 5:
        return (FrameLayout) rootView;
      case 6:
        return (FrameLayout) rootView;
      case 7:
        return (LinearLayout) rootView;
      default:
        return (ConstraintLayout) rootView;
    }
  }

  @NonNull
  public static LabeledViewsBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves the failing id in it for the message
    // below.
    missingId: {
      id = R.id.fragmentChatImage;
      ImageView commentButtonImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (commentButtonImage == null) {
        break missingId;
      }

      id = R.id.labeledViewsMiddleView2;
      TextView commentLabel1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (commentLabel1 == null) {
        break missingId;
      }

      id = R.id.labeledViewsRightView;
      TextView commentLabel2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (commentLabel2 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, which matches type 3 in getRoot. A root of another
      // class throws here before any binding exists.
      return new LabeledViewsBinding((ConstraintLayout) rootView, commentButtonImage,
          commentLabel1, commentLabel2, 3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LabeledViewsBinding bindShapeAndLabels(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.labeledViewsAvatar;
      ShapeableImageView commentButtonShape = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (commentButtonShape == null) {
        break missingId;
      }

      id = R.id.labeledViewsMiddleView3;
      TextView commentLabel1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (commentLabel1 == null) {
        break missingId;
      }

      id = R.id.labeledViewsRightView2;
      TextView commentLabel2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (commentLabel2 == null) {
        break missingId;
      }

      // Type 4 pairs with the ConstraintLayout cast in getRoot; the left slot here is a
      // ShapeableImageView.
      return new LabeledViewsBinding((ConstraintLayout) rootView, commentButtonShape,
          commentLabel1, commentLabel2, 4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LabeledViewsBinding bindButtonAndImage(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageSwitchA;
      ImageButton hmContainer = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (hmContainer == null) {
        break missingId;
      }

      id = R.id.labeledViewsMiddleView;
      ImageView hmIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (hmIcon == null) {
        break missingId;
      }

      id = R.id.videoOverlayDivider;
      RelativeLayout hmLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (hmLayout == null) {
        break missingId;
      }

      // Calls the ViewGroup constructor with type 5. The right slot is a RelativeLayout rather
      // than a label, and the root must be a FrameLayout.
      return new LabeledViewsBinding((FrameLayout) rootView, hmContainer, hmIcon, hmLayout, 5);
    }
    // getResourceName turns the failing numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
