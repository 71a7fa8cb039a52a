/*
 * Gives typed access to three image views in a square grid cell whose root is a
 * SquareConstraintLayout. inflate creates the cell detached, adds it to the parent when asked, and
 * looks up the three images by ID in order. If every image is found, it returns the binding. If
 * any lookup fails, it throws a NullPointerException naming that ID. This binding has no separate
 * bind method, so it cannot wrap a view that was inflated elsewhere.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torribex.live.R;
import com.torribex.live.presentation.views.SquareConstraintLayout;

/**
 * Views of item_profile_publication (a profile's grid cell): the preview, the pinned mark and the
 * media-kind icon, in the layout's order.
 */
public final class SquareThreeImageBinding implements ViewBinding {
  @NonNull
  public final SquareConstraintLayout root;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  public SquareThreeImageBinding(@NonNull SquareConstraintLayout root, @NonNull ImageView firstImage,
      @NonNull ImageView secondImage, @NonNull ImageView thirdImage) {
    this.root = root;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
  }

  @Override
  @NonNull
  public SquareConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SquareThreeImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.item_profile_publication, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    // id is reassigned before each lookup, so when a lookup returns null the throw below names
    // that view. For example, if itemFirstImage is found but photoItemImage is not, the message
    // names R.id.photoItemImage.
    int id = R.id.itemFirstImage;
    ImageView firstImage = ViewBindings.findChildViewById(view, id);
    if (firstImage != null) {
      id = R.id.photoItemImage;
      ImageView secondImage = ViewBindings.findChildViewById(view, id);
      if (secondImage != null) {
        id = R.id.postFormThirdImage;
        ImageView thirdImage = ViewBindings.findChildViewById(view, id);
        if (thirdImage != null) {
          // The cast requires the inflated root to be a SquareConstraintLayout; another root type
          // throws ClassCastException after all three images were found.
          return new SquareThreeImageBinding((SquareConstraintLayout) view, firstImage, secondImage, thirdImage);
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
  }
}
