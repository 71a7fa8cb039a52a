/*
 * Gives typed access to a sticker row's single image. inflate builds the row detached, adds it to
 * the parent when asked, then hands the root to bind. bind finds the image by ID and either
 * returns the binding or throws a NullPointerException naming the missing ID. The root and the
 * image reference are set once in the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torribex.live.R;

/**
 * A sticker row (R.layout.st_item_two_image), StickerViewHolder's view type 0: the sticker image.
 */
public final class StItemTwoImageBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView rightImage;

  public StItemTwoImageBinding(@NonNull FrameLayout rootView, @NonNull ImageView rightImage) {
    this.rootView = rootView;
    this.rightImage = rightImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StItemTwoImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attach makes the parent supply only layout parameters, so the row is added
    // at most once, by the addView below.
    View root = inflater.inflate(R.layout.st_item_two_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StItemTwoImageBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id set to that view, so the message names it.
    missingId: {
      id = R.id.rightImage;
      ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException even though rightImage was found.
      return new StItemTwoImageBinding((FrameLayout) rootView, rightImage);
    }
    // With one lookup, a break here always leaves id at R.id.rightImage, so the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
