package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.apachat.swipereveallayout.core.SwipeLayout;
import com.torribex.live.presentation.views.CommentExtraButton;

/**
 * Swipeable comment row whose root is the SwipeLayout itself. Its footer is a nested
 * VideoOverlayBinding.
 */
public final class SwipeCommentBinding implements ViewBinding {
  public final VideoOverlayBinding footerBinding;

  public final SwipeLayout layoutProfile;

  public final CommentExtraButton primaryButton;

  public final CommentExtraButton secondaryButton;

  public SwipeCommentBinding(SwipeLayout layoutProfile, CommentExtraButton primaryButton,
      CommentExtraButton secondaryButton, VideoOverlayBinding footerBinding) {
    this.layoutProfile = layoutProfile;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.footerBinding = footerBinding;
  }

  /**
   * Never adds the view to parent. parent only supplies layout params for the inflate, so the
   * caller must attach the returned root itself.
   */
  public static SwipeCommentBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    View view = inflater.inflate(2131558623, parent, false);
    int missingId = 2131362051;
    CommentExtraButton primaryButton = (CommentExtraButton) ViewBindings.findChildViewById(view, 2131362051);
    if (primaryButton != null) {
      missingId = 2131362053;
      CommentExtraButton secondaryButton = (CommentExtraButton) ViewBindings.findChildViewById(view, 2131362053);
      if (secondaryButton != null) {
        missingId = 2131362142;
        View footerView = ViewBindings.findChildViewById(view, 2131362142);
        if (footerView != null) {
          VideoOverlayBinding footerBinding = VideoOverlayBinding.bindConstraint(footerView);
          missingId = 2131362566;
          // Required by the layout but not kept as a field.
          if (((LinearLayout) ViewBindings.findChildViewById(view, 2131362566)) != null) {
            // The inflated root must be a SwipeLayout or this cast throws ClassCastException.
            return new SwipeCommentBinding((SwipeLayout) view, primaryButton, secondaryButton, footerBinding);
          }
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
  }

  @Override
  public final View getRoot() {
    return layoutProfile;
  }
}
