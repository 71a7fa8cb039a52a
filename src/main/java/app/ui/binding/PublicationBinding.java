/*
 * Gives typed access to a publication tile's preview image, the container view and the type icon.
 * inflate builds the tile detached, adds it to the parent on request, then hands the root to bind.
 * bind looks up each child by ID in order and returns a complete binding, or throws a
 * NullPointerException naming the first child that was absent. All fields are final and set once
 * in the constructor.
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
 * A publication tile (R.layout.publication) that MixedItemAdapter binds: the preview, the pinned mark
 * and the type icon.
 */
public final class PublicationBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView image;

  /**
   * Typed as plain View, so callers can change only generic properties such as visibility unless
   * they cast it.
   */
  @NonNull
  public final View container;

  @NonNull
  public final ImageView icon;

  public PublicationBinding(@NonNull FrameLayout rootView, @NonNull ImageView image,
      @NonNull View container, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.image = image;
    this.container = container;
    this.icon = icon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the parent only supplies layout parameters, and the root is added
    // at most once, here.
    View root = inflater.inflate(R.layout.publication, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicationBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id set to that view, so the message names it.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.container;
      View container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; another root type throws
      // ClassCastException after all three children were found.
      return new PublicationBinding((FrameLayout) rootView, image, container, icon);
    }
    // Reached only through a break, with id left at the failed lookup. For example, if image and
    // container are found but icon is not, the message names R.id.icon's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
