/*
 * Holds the chat screen's views: the emoji popup, the input field, the message list, an overlay
 * and five text views, all supplied by the caller. header is a nested binding rather than a view,
 * so its own views are reached through it. The class checks nothing and only keeps references.
 */
package com.torribex.live.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import app.ui.binding.BodyBinding;
import com.aghajari.emojiview.view.AXEmojiPopupLayout;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.imageview.ShapeableImageView;
import com.torribex.live.presentation.views.LiveInputTextView;

/**
 * Views of the layout that FragmentChatBindingInflater inflates; every field is final and assigned
 * once, in the constructor.
 */
public final class FragmentChatBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AXEmojiPopupLayout emojiPopupLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final Group group;

  @NonNull
  public final MaterialDivider divider;

  @NonNull
  public final FrameLayout flOverlay;

  @NonNull
  public final ShapeableImageView pixelImage;

  @NonNull
  public final LiveInputTextView inputTextView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A binding object, not a View, so it cannot be added to a layout directly; its root is reached
   * through the nested binding.
   */
  @NonNull
  public final BodyBinding header;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final TextView thirdTextView;

  @NonNull
  public final TextView fourthTextView;

  @NonNull
  public final TextView fifthTextView;

  /**
   * The five trailing TextView parameters share one type, so their order is checked only by
   * position. Swapping two of them compiles and puts text in the wrong view.
   */
  public FragmentChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull AXEmojiPopupLayout emojiPopupLayout, @NonNull ImageView imageView,
      @NonNull Group group, @NonNull MaterialDivider divider, @NonNull FrameLayout flOverlay,
      @NonNull ShapeableImageView pixelImage, @NonNull LiveInputTextView inputTextView,
      @NonNull RecyclerView recyclerView, @NonNull BodyBinding header,
      @NonNull TextView firstTextView, @NonNull TextView secondTextView,
      @NonNull TextView thirdTextView, @NonNull TextView fourthTextView,
      @NonNull TextView fifthTextView) {
    this.rootView = rootView;
    this.emojiPopupLayout = emojiPopupLayout;
    this.imageView = imageView;
    this.group = group;
    this.divider = divider;
    this.flOverlay = flOverlay;
    this.pixelImage = pixelImage;
    this.inputTextView = inputTextView;
    this.recyclerView = recyclerView;
    this.header = header;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
    this.fourthTextView = fourthTextView;
    this.fifthTextView = fifthTextView;
  }

  /**
   * Returns the ConstraintLayout root; the nested header binding is not part of what this returns.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
