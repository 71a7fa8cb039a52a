/*
 * Finds the four views of an account row under a freshly inflated or given root and wraps them
 * with that root. inflate builds the view tree and hands it to bind. bind looks each id up in turn
 * and stops at the first one absent, throwing with that id's resource name; otherwise it casts the
 * root to FrameLayout and stores it with the four views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.torribex.live.R;

/**
 * An account row (R.layout.item_share_subscription), StickerViewHolder's view type 2: the avatar, the
 * nickname, the confirmed mark and the active account's frame.
 */
public final class ItemShareSubscriptionBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView confirmedIcon;

  @NonNull
  public final View activeFrame;

  public ItemShareSubscriptionBinding(@NonNull FrameLayout rootView,
      @NonNull ShapeableImageView avatar, @NonNull TextView nameText,
      @NonNull ImageView confirmedIcon, @NonNull View activeFrame) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.nameText = nameText;
    this.confirmedIcon = confirmedIcon;
    this.activeFrame = activeFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root rather than parent,
    // which is what bind needs. parent still supplies the layout params, and the root is added by
    // hand below when asked.
    View root = inflater.inflate(R.layout.item_share_subscription, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareSubscriptionBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id set to that view, so the message names it.
    missingId: {
      id = R.id.avatar;
      ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.confirmedIcon;
      ImageView confirmedIcon = ViewBindings.findChildViewById(rootView, id);
      if (confirmedIcon == null) {
        break missingId;
      }

      id = R.id.activeFrame;
      View activeFrame = ViewBindings.findChildViewById(rootView, id);
      if (activeFrame == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new ItemShareSubscriptionBinding((FrameLayout) rootView, avatar, nameText,
          confirmedIcon, activeFrame);
    }
    // Reached only through a break. For example, if nameText is absent, id still holds
    // R.id.nameText, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
