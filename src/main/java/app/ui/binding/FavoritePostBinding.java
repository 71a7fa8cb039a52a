/*
 * Wraps an inflated favourite-post layout and keeps a typed reference to its single required
 * ImageView. A caller either uses inflate, which always passes the new root on to bind, or calls
 * bind on a view tree that already exists. bind looks up the icon by id and then either returns a
 * binding or throws an exception that names the missing id.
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
 * A favourite post row (R.layout.favorite_post), ItemDelegate's kind 26, which hides its second icon.
 */
public final class FavoritePostBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView secondIcon;

  public FavoritePostBinding(@NonNull FrameLayout rootView, @NonNull ImageView secondIcon) {
    this.rootView = rootView;
    this.secondIcon = secondIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoritePostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Delegates with attachToParent false, so the root is returned unattached and the parent, if
    // given, only supplies layout params.
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static FavoritePostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attach false and added by hand afterwards. This returns the root
    // itself rather than the parent, while the parent's layout params still apply. With
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.favorite_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoritePostBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id set to that view, so the message names it.
    missingId: {
      id = R.id.secondIcon;
      ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      // The root must be a FrameLayout. A root of any other type fails this cast with
      // ClassCastException.
      return new FavoritePostBinding((FrameLayout) rootView, secondIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
