/*
 * Gives typed access to a profile row's avatar and two text views, so callers avoid repeated view
 * lookups. inflate creates the row detached from the parent, adds it when asked, and passes the
 * root to bind. bind resolves the children by ID in a fixed order. It either returns a complete
 * binding or throws a NullPointerException that names the first child it could not find. The
 * binding keeps no state beyond these references, which the constructor sets once.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.torribex.live.R;

/**
 * A profile row (R.layout.profile_item) that MixedItemAdapter binds: the avatar, the login and the
 * full name.
 */
public final class ProfileItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView userImage;

  @NonNull
  public final TextView loginText;

  @NonNull
  public final TextView subtitle;

  public ProfileItemBinding(@NonNull LinearLayout rootView, @NonNull ShapeableImageView userImage,
      @NonNull TextView loginText, @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.userImage = userImage;
    this.loginText = loginText;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the parent only supplies layout parameters. The root
    // is added at most once, by the addView below, when attachToParent is true.
    View root = inflater.inflate(R.layout.profile_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id set to that view, so the message names it.
    missingId: {
      id = R.id.userImage;
      ShapeableImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.loginText;
      TextView loginText = ViewBindings.findChildViewById(rootView, id);
      if (loginText == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here, after all three children were found.
      return new ProfileItemBinding((LinearLayout) rootView, userImage, loginText, subtitle);
    }
    // Reached only through a break, with id still set to the lookup that returned null. For
    // example, if userImage is found but loginText is not, id is R.id.loginText and the message
    // carries that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
