/*
 * Binds item_comment_sticker_other_under_other, whose root is a LinearLayout. The binding keeps
 * only that root, so holders must find any inner views themselves. inflate creates the tree and
 * hands it to bind, which just casts and wraps it.
 */
package com.torribex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torribex.live.R;

/**
 * Another user's sticker comment under another user's post (R.layout.item_comment_sticker_other_under_other),
 * which CommentItemDelegate inflates for StickerCommentViewHolder.
 */
public final class ItemCommentStickerOtherUnderOtherBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ItemCommentStickerOtherUnderOtherBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching, then adds the root to parent by hand when asked. parent must be
   * non-null in that case.
   */
  @NonNull
  public static ItemCommentStickerOtherUnderOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_comment_sticker_other_under_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up no child views, so bind cannot fail for a missing id. It only requires rootView to be
   * a LinearLayout, or the cast throws ClassCastException.
   */
  @NonNull
  public static ItemCommentStickerOtherUnderOtherBinding bind(@NonNull View rootView) {
    return new ItemCommentStickerOtherUnderOtherBinding((LinearLayout) rootView);
  }
}
