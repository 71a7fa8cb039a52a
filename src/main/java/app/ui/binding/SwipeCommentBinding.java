/*
 * Inflates R.layout.item_dialog, whose root is a SwipeLayout, and binds its two
 * CommentExtraButtons and a footer wrapped in VideoOverlayBinding. inflate() checks the IDs in a
 * fixed order and throws a NullPointerException naming the first one missing. The content layout
 * is checked but not stored. getRoot() returns the SwipeLayout.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.apachat.swipereveallayout.core.SwipeLayout;
import com.torribex.live.R;
import com.torribex.live.presentation.views.CommentExtraButton;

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
   * There is no attachToParent flag and the view is never added to parent, which only supplies
   * layout parameters, so the caller must attach the root itself.
   */
  public static SwipeCommentBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    View view = inflater.inflate(R.layout.item_dialog, parent, false);
    // If both buttons are found but the footer is not, missingId is R.id.tabsScreenFooterView when
    // control reaches the throw.
    int missingId = R.id.swipeCommentPrimaryButton;
    CommentExtraButton primaryButton = (CommentExtraButton) ViewBindings.findChildViewById(view, R.id.swipeCommentPrimaryButton);
    if (primaryButton != null) {
      missingId = R.id.swipeCommentSecondaryButton;
      CommentExtraButton secondaryButton = (CommentExtraButton) ViewBindings.findChildViewById(view, R.id.swipeCommentSecondaryButton);
      if (secondaryButton != null) {
        missingId = R.id.tabsScreenFooterView;
        View footerView = ViewBindings.findChildViewById(view, R.id.tabsScreenFooterView);
        if (footerView != null) {
          VideoOverlayBinding footerBinding = VideoOverlayBinding.bindConstraint(footerView);
          missingId = R.id.contentLayout;
          // Required by the layout but not kept as a field.
          if (((LinearLayout) ViewBindings.findChildViewById(view, R.id.contentLayout)) != null) {
            // The root is cast to SwipeLayout, and any other root type throws ClassCastException
            // rather than the missing-view error.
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
