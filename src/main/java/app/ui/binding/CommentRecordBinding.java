/*
 * Carries the already-found views of a swipeable comment row that has an audio record view, so
 * callers reach each one by a typed final field. No lookup happens here; the constructor copies
 * its nine arguments in.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.apachat.swipereveallayout.core.SwipeLayout;
import com.torribex.live.presentation.views.CommentExtraButton;
import com.torribex.live.presentation.views.audio.wave.SimpleAudioRecordView;


/**
 * Swipeable comment row with an audio record view and one extra button; getRoot() returns the
 * SwipeLayout root.
 */
public final class CommentRecordBinding implements ViewBinding {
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

  /**
   * Kept beside rootView as its own reference; nothing here checks whether it is the same layout
   * as the root.
   */
  @NonNull
  public final SwipeLayout swipeInner;

  /**
   * The record view and extra button come right after the root, before the nested bindings; the
   * two ButtonBinding parameters share a type, so swapping leftBinding and mediaBar compiles but
   * misplaces the panels.
   */
  public CommentRecordBinding(@NonNull SwipeLayout rootView,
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
}
