/*
 * Stores the views of a swipeable comment row with an audio record view and one extra button once
 * they are found, each in a final typed field; the constructor does nothing but copy its nine
 * arguments.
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
 * Same fields and constructor order as CommentRecordBinding, kept as a separate type; getRoot() returns
 * the SwipeLayout root.
 */
public final class CommentRecordVariantBinding implements ViewBinding {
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
   * A second SwipeLayout reference alongside rootView; the code here does not require the two to
   * differ.
   */
  @NonNull
  public final SwipeLayout swipeInner;

  /**
   * Parameter order differs from field order, with record view and extra button first; swapping
   * the two same-typed ButtonBinding arguments would compile yet bind the wrong panels.
   */
  public CommentRecordVariantBinding(@NonNull SwipeLayout rootView,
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
