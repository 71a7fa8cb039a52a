/*
 * Holds the views of a comment row as its factory hands them over, and mixes plain views with four
 * nested bindings: avatar and text as MultiLayoutBinding, labeledViews as LabeledViewsBinding and
 * buttons as ButtonBinding. The nested ones are read through their own fields or through the
 * extension names in CommentRowNames.kt.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.apachat.swipereveallayout.core.SwipeLayout;
import com.torribex.live.presentation.views.CommentExtraButton;
import com.torribex.live.presentation.views.ExpandedTouchRecyclerView;

/**
 * Views of the layout that CommentHolderFactory2 inflates; every field is final and assigned
 * once, in the constructor.
 */
public final class CommentItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CommentExtraButton extraButton;

  @NonNull
  public final ImageView actionIcon;

  /**
   * This is a MultiLayoutBinding, not an image view, and callers reach the views under it through
   * its fields.
   */
  @NonNull
  public final MultiLayoutBinding avatar;

  @NonNull
  public final LabeledViewsBinding labeledViews;

  @NonNull
  public final ButtonBinding buttons;

  @NonNull
  public final MultiLayoutBinding text;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final SwipeLayout swipeLayout;

  @NonNull
  public final ExpandedTouchRecyclerView childList;

  @NonNull
  public final TextView messageText;

  /**
   * All eleven arguments are stored as given, with no lookup or check, so the factory alone
   * decides which inflated view each field refers to; several share a type, and swapping two of
   * them compiles without complaint.
   */
  public CommentItemBinding(@NonNull LinearLayout rootView, @NonNull CommentExtraButton extraButton,
      @NonNull ImageView actionIcon, @NonNull MultiLayoutBinding avatar,
      @NonNull LabeledViewsBinding labeledViews, @NonNull ButtonBinding buttons,
      @NonNull MultiLayoutBinding text, @NonNull LinearLayout contentLayout,
      @NonNull SwipeLayout swipeLayout, @NonNull ExpandedTouchRecyclerView childList,
      @NonNull TextView messageText) {
    this.rootView = rootView;
    this.extraButton = extraButton;
    this.actionIcon = actionIcon;
    this.avatar = avatar;
    this.labeledViews = labeledViews;
    this.buttons = buttons;
    this.text = text;
    this.contentLayout = contentLayout;
    this.swipeLayout = swipeLayout;
    this.childList = childList;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
