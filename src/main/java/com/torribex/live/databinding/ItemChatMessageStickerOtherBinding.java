/*
 * Holds the views of one sticker chat row shown with a ShapeableImageView avatar: outer and inner
 * ConstraintLayouts, a nested ItemFooterBinding header, the sticker image and a timestamp. Callers
 * construct it directly from views they have already looked up. Unlike the not-sent variant, it
 * carries an avatar field where that one has an icon.
 */
package com.torribex.live.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import app.ui.binding.ItemFooterBinding;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Views of the layout that StickerOtherBindingInflater inflates; every field is final and assigned
 * once, in the constructor.
 */
public final class ItemChatMessageStickerOtherBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ItemFooterBinding header;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivSticker;

  @NonNull
  public final TextView tvTimestamp;

  /**
   * Assigns each view as given, with no lookup or null check. The arguments' order must match the
   * parameter list, since the two image views here have different types.
   */
  public ItemChatMessageStickerOtherBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull ItemFooterBinding header,
      @NonNull ShapeableImageView ivAvatar, @NonNull AppCompatImageView ivSticker,
      @NonNull TextView tvTimestamp) {
    this.rootView = rootView;
    this.layout = layout;
    this.header = header;
    this.ivAvatar = ivAvatar;
    this.ivSticker = ivSticker;
    this.tvTimestamp = tvTimestamp;
  }

  /**
   * Returns the outer ConstraintLayout given as rootView.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
