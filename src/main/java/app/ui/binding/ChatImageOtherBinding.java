/*
 * Holds the views of a chat image row, each passed in already found by its inflater. header is a
 * nested ItemFooterBinding rather than a single view, so callers reach the header's own children
 * through it. Beside the message text and timestamp, the row carries two image views, ivImage and
 * ivImageOne.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Views of the layout that ChatImageOtherInflater inflates; every field is final and assigned
 * once, in the constructor.
 */
public final class ChatImageOtherBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * A nested binding: its fields, not this class, hold the header's child views.
   */
  @NonNull
  public final ItemFooterBinding header;

  @NonNull
  public final ShapeableImageView ivImage;

  @NonNull
  public final ShapeableImageView ivImageOne;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView timestamp;

  public ChatImageOtherBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ItemFooterBinding header,
      @NonNull ShapeableImageView ivImage,
      @NonNull ShapeableImageView ivImageOne, @NonNull TextView messageText,
      @NonNull TextView timestamp) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.header = header;
    this.ivImage = ivImage;
    this.ivImageOne = ivImageOne;
    this.messageText = messageText;
    this.timestamp = timestamp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
