/*
 * Keeps the views of a swipeable comment row with an audio record view in final typed fields,
 * after they have been found elsewhere. The constructor only copies its ten arguments, and
 * getRoot() hands back the outer layout.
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
 * Swipeable comment row like CommentRecordBinding, but with two extra buttons instead of one; getRoot()
 * returns the SwipeLayout root.
 */
public final class CommentRecordExtraBinding implements ViewBinding {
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
  public final CommentExtraButton firstButton;

  /**
   * Paired with firstButton; callers tell the two extra buttons apart only by which field they
   * read.
   */
  @NonNull
  public final CommentExtraButton secondButton;

  @NonNull
  public final SwipeLayout swipeInner;

  /**
   * firstButton and secondButton are adjacent and of the same type, so passing them in swapped
   * order compiles but exchanges the buttons; leftBinding and mediaBar carry the same risk further
   * along.
   */
  public CommentRecordExtraBinding(@NonNull SwipeLayout rootView,
      @NonNull SimpleAudioRecordView recordView, @NonNull CommentExtraButton firstButton,
      @NonNull CommentExtraButton secondButton, @NonNull ButtonBinding leftBinding,
      @NonNull MultiLayoutBinding replyPreview, @NonNull LabeledViewsBinding replyBar,
      @NonNull ButtonBinding mediaBar, @NonNull LinearLayout contentLayout,
      @NonNull SwipeLayout swipeInner) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.leftBinding = leftBinding;
    this.mediaBar = mediaBar;
    this.replyPreview = replyPreview;
    this.replyBar = replyBar;
    this.recordView = recordView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.swipeInner = swipeInner;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
