/*
 * Exposes the views of a message row carrying a post, with an avatar where the Mine variant has a
 * not-sent marker: preview and post images, post text, username, message text, timestamp, a
 * content ConstraintLayout and a nested footer binding, under a ConstraintLayout root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Views of the layout that OtherPostBindingInflater inflates; every field is final and assigned
 * once, in the constructor.
 */
public final class ItemChatMessagePostOtherBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ItemFooterBinding header;

  /**
   * ivAvatar, ivPostPreview and ivPostImage are all ShapeableImageView and adjacent in the
   * constructor, so their order must match the call site exactly; a swap compiles and shows images
   * in the wrong places.
   */
  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final ShapeableImageView ivPostPreview;

  @NonNull
  public final ShapeableImageView ivPostImage;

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

  public ItemChatMessagePostOtherBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemFooterBinding header, @NonNull ShapeableImageView ivAvatar,
      @NonNull ShapeableImageView ivPostPreview, @NonNull ShapeableImageView ivPostImage,
      @NonNull ConstraintLayout llContent, @NonNull TextView tvMessageText,
      @NonNull TextView tvPostText, @NonNull TextView tvTimestamp, @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.header = header;
    this.ivAvatar = ivAvatar;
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
