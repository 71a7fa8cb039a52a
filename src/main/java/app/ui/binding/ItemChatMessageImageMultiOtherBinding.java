/*
 * Holds the views of a message row with four image slots, a shaped profile icon, a count text,
 * caption and timestamp, a content container and a nested footer binding, under a ConstraintLayout
 * root. It has no not-sent marker and adds the profile icon instead; otherwise its fields match
 * those of the multi-image Mine binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Views of the layout that OtherImageMessageBindingInflater inflates; every field is final and assigned
 * once, in the constructor.
 */
public final class ItemChatMessageImageMultiOtherBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ItemFooterBinding header;

  /**
   * imgProfileIcon is a ShapeableImageView while the four content images are AppCompatImageView,
   * so only the icon exposes the shape API through these fields.
   */
  @NonNull
  public final ShapeableImageView imgProfileIcon;

  @NonNull
  public final AppCompatImageView ivImage1;

  @NonNull
  public final AppCompatImageView ivImage2;

  @NonNull
  public final AppCompatImageView ivImage3;

  @NonNull
  public final AppCompatImageView ivImage4;

  @NonNull
  public final TextView tvMessageCount;

  @NonNull
  public final TextView tvMessageText;

  @NonNull
  public final TextView tvTimestamp;

  /**
   * The constructor copies its eleven arguments in declaration order with no checks; a caller that
   * swaps two same-typed images, such as ivImage2 and ivImage3, still compiles but fills the wrong
   * slots.
   */
  public ItemChatMessageImageMultiOtherBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ItemFooterBinding header,
      @NonNull ShapeableImageView imgProfileIcon, @NonNull AppCompatImageView ivImage1,
      @NonNull AppCompatImageView ivImage2, @NonNull AppCompatImageView ivImage3,
      @NonNull AppCompatImageView ivImage4, @NonNull TextView tvMessageCount,
      @NonNull TextView tvMessageText, @NonNull TextView tvTimestamp) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.header = header;
    this.imgProfileIcon = imgProfileIcon;
    this.ivImage1 = ivImage1;
    this.ivImage2 = ivImage2;
    this.ivImage3 = ivImage3;
    this.ivImage4 = ivImage4;
    this.tvMessageCount = tvMessageCount;
    this.tvMessageText = tvMessageText;
    this.tvTimestamp = tvTimestamp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
