/*
 * Exposes the views of a message row that carries a post: a preview image and a post image, the
 * post text and a username text, the message text and timestamp, a not-sent marker and a nested
 * footer binding, with the content held in a ConstraintLayout named llContent under a
 * ConstraintLayout root.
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
 * Views of the layout that MinePostBindingInflater inflates; every field is final and assigned
 * once, in the constructor.
 */
public final class ItemChatMessagePostMineBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ItemFooterBinding header;

  @NonNull
  public final ImageView ivMessageNotSent;

  /**
   * ivPostPreview and ivPostImage share a type and sit next to each other in the constructor, so
   * swapped arguments would still compile.
   */
  @NonNull
  public final ShapeableImageView ivPostPreview;

  @NonNull
  public final ShapeableImageView ivPostImage;

  /**
   * Despite the ll prefix, llContent is typed ConstraintLayout, so LinearLayout-only calls such as
   * setOrientation are not available on it.
   */
  @NonNull
  public final ConstraintLayout llContent;

  @NonNull
  public final TextView tvMessageText;

  @NonNull
  public final TextView tvPostText;

  @NonNull
  public final TextView tvTimestamp;

  @NonNull
  public final TextView tvUsername;

  public ItemChatMessagePostMineBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemFooterBinding header, @NonNull ImageView ivMessageNotSent,
      @NonNull ShapeableImageView ivPostPreview, @NonNull ShapeableImageView ivPostImage,
      @NonNull ConstraintLayout llContent, @NonNull TextView tvMessageText,
      @NonNull TextView tvPostText, @NonNull TextView tvTimestamp, @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.header = header;
    this.ivMessageNotSent = ivMessageNotSent;
    this.ivPostPreview = ivPostPreview;
    this.ivPostImage = ivPostImage;
    this.llContent = llContent;
    this.tvMessageText = tvMessageText;
    this.tvPostText = tvPostText;
    this.tvTimestamp = tvTimestamp;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
