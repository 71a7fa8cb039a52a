/*
 * Exposes the views of a message row: a content container, a nested binding called header, a
 * shaped image, a not-sent indicator, a caption text and a timestamp, all under a ConstraintLayout
 * root. Each field is set once from the constructor's arguments, in the order they are passed.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Views of an own single-photo message row (item_chat_message_image_mine), which
 * ImageMineBindingInflater binds; the header is the row's info footer.
 */
public final class ItemChatMessageImageMineBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  /**
   * header holds a nested ItemFooterBinding, so the footer's views come from that object rather
   * than from this one's fields.
   */
  @NonNull
  public final ItemFooterBinding header;

  @NonNull
  public final ShapeableImageView ivImage;

  @NonNull
  public final ImageView ivMessageNotSent;

  @NonNull
  public final TextView tvMessageText;

  @NonNull
  public final TextView tvTimestamp;

  public ItemChatMessageImageMineBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ItemFooterBinding header,
      @NonNull ShapeableImageView ivImage, @NonNull ImageView ivMessageNotSent,
      @NonNull TextView tvMessageText, @NonNull TextView tvTimestamp) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.header = header;
    this.ivImage = ivImage;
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
