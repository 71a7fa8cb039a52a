/*
 * Gathers views that were found elsewhere for a swipeable comment row and exposes each as a final
 * typed field; the constructor does nothing but copy its nine arguments.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.apachat.swipereveallayout.core.SwipeLayout;
import com.torribex.live.presentation.views.CommentExtraButton;


/**
 * Same fields and argument order as CommentIconBinding, kept as its own type; getRoot() returns the
 * SwipeLayout root.
 */
public final class CommentIconSecondBinding implements ViewBinding {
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
  public final ImageView icon;

  @NonNull
  public final CommentExtraButton button;

  /**
   * A separate SwipeLayout reference next to rootView; the code here does not require the two to
   * differ.
   */
  @NonNull
  public final SwipeLayout swipeInner;

  /**
   * The icon and button follow the root, ahead of the nested bindings, unlike the field order;
   * both ButtonBinding parameters share a type, so mixing up leftBinding and mediaBar compiles
   * without error.
   */
  public CommentIconSecondBinding(@NonNull SwipeLayout rootView,
      @NonNull CommentExtraButton button, @NonNull ImageView icon,
      @NonNull ButtonBinding leftBinding, @NonNull MultiLayoutBinding replyPreview,
      @NonNull LabeledViewsBinding replyBar, @NonNull ButtonBinding mediaBar,
      @NonNull LinearLayout contentLayout, @NonNull SwipeLayout swipeInner) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.leftBinding = leftBinding;
    this.mediaBar = mediaBar;
    this.replyPreview = replyPreview;
    this.replyBar = replyBar;
    this.icon = icon;
    this.button = button;
    this.swipeInner = swipeInner;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
