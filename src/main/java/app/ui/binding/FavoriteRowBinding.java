/*
 * Holds typed references to the three required child views of an inflated favourite row and
 * exposes the root FrameLayout. inflate always hands the freshly inflated root to bind. bind looks
 * up image, then button, then icon. The first id that cannot be found stops the lookups and is
 * reported by its resource name in a NullPointerException.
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
 * A favourite's row (R.layout.favorite_row) that MixedItemAdapter's type 18 binds: the image, its
 * button and the type icon.
 */
public final class FavoriteRowBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final View button;

  @NonNull
  public final ImageView icon;

  public FavoriteRowBinding(@NonNull FrameLayout rootView, @NonNull ImageView image,
      @NonNull View button, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.image = image;
    this.button = button;
    this.icon = icon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoriteRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to the parent only after inflation, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.favorite_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoriteRowBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id set to that view, so the message names it.
    missingId: {
      // The lookup order decides which id the error reports. If both image and icon are absent,
      // only image is named.
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.button;
      // button is looked up as a plain View, so any widget type under that id is accepted.
      View button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new FavoriteRowBinding((FrameLayout) rootView, image, button, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
