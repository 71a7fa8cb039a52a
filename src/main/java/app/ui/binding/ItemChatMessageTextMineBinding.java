/*
 * Holds the views of a text-only message row: a content container, a nested footer binding, a
 * not-sent marker, the message text and a timestamp, under a ConstraintLayout root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the layout that MineTextMessageInflater inflates; every field is final and assigned
 * once, in the constructor.
 */
public final class ItemChatMessageTextMineBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  /**
   * The nested footer binding is named binding here but header in the image and post rows; both
   * are ItemFooterBinding, so shared code can take that type directly.
   */
  @NonNull
  public final ItemFooterBinding binding;

  @NonNull
  public final AppCompatImageView ivMessageNotSent;

  @NonNull
  public final TextView tvMessageText;

  @NonNull
  public final TextView tvTimestamp;

  public ItemChatMessageTextMineBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ItemFooterBinding binding,
      @NonNull AppCompatImageView ivMessageNotSent, @NonNull TextView tvMessageText,
      @NonNull TextView tvTimestamp) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.binding = binding;
    this.ivMessageNotSent = ivMessageNotSent;
    this.tvMessageText = tvMessageText;
    this.tvTimestamp = tvTimestamp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
