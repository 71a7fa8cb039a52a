/*
 * Builds a subscription request row's binding. inflate creates R.layout.item_subscription_request,
 * and bind looks up four required children by id, casts the root to LinearLayout and fills the
 * final fields. The ids bind reads differ from the field names; tvName, for example, comes from
 * R.id.videoOverlayTitleText. When editing the layout, keep those ids, not the field names. A
 * missing child ends bind with a NullPointerException naming its id.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.torribex.live.R;

/**
 * A subscription request row (R.layout.item_subscription_request) that SubscriptionViewHolder binds:
 * the name, the avatar and the accept and decline buttons.
 */
public final class SubscriptionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final MaterialButton acceptButton;

  @NonNull
  public final MaterialButton declineButton;

  public SubscriptionBinding(@NonNull LinearLayout rootView, @NonNull TextView tvName,
      @NonNull ShapeableImageView ivAvatar, @NonNull MaterialButton acceptButton,
      @NonNull MaterialButton declineButton) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.ivAvatar = ivAvatar;
    this.acceptButton = acceptButton;
    this.declineButton = declineButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and then adds the root by hand, so parent still supplies layout params
    // when given. With attachToParent true, parent must be non-null, because addView is called on
    // it.
    View root = inflater.inflate(R.layout.item_subscription_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id set to that view, so the message names it.
    missingId: {
      // Lookups run as name, avatar, accept, decline, and the first failure decides the message. A
      // row missing both buttons reports R.id.viewHolderFactoryFirstButton only, since the decline
      // lookup is never reached.
      id = R.id.videoOverlayTitleText;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.fragmentChatAvatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.viewHolderFactoryFirstButton;
      MaterialButton acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.footerButton;
      MaterialButton declineButton = ViewBindings.findChildViewById(rootView, id);
      if (declineButton == null) {
        break missingId;
      }

      // Reached only when all four views were found; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new SubscriptionBinding((LinearLayout) rootView, tvName, ivAvatar, acceptButton,
          declineButton);
    }
    // Converts the failing numeric id into its package:type/entry resource name so the message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
