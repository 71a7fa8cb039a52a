/*
 * Holds the views of a text-only message row with an avatar: a content container, a nested footer
 * binding, the shaped avatar, the message text and a timestamp, under a ConstraintLayout root; it
 * has no not-sent marker.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Views of the layout that OtherTextMessageInflater inflates; every field is final and assigned
 * once, in the constructor.
 */
public final class ItemChatMessageTextOtherBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ItemFooterBinding binding;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final TextView tvMessageText;

  @NonNull
  public final TextView tvTimestamp;

  /**
   * The two TextView arguments come last and share a type, so passing tvTimestamp before
   * tvMessageText compiles but swaps the message and the time.
   */
  public ItemChatMessageTextOtherBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ItemFooterBinding binding,
      @NonNull ShapeableImageView ivAvatar, @NonNull TextView tvMessageText,
      @NonNull TextView tvTimestamp) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.binding = binding;
    this.ivAvatar = ivAvatar;
    this.tvMessageText = tvMessageText;
    this.tvTimestamp = tvTimestamp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
