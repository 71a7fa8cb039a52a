/*
 * Builds a subscriber row's binding in two steps. inflate turns R.layout.subscriber_item into a
 * view tree. bind then looks up the three required children by id and packs them, with the root
 * cast to LinearLayout, into the final fields. bind also works alone on a row already inflated. A
 * missing child stops it with a NullPointerException naming the id.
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
 * A subscriber row (R.layout.subscriber_item) that SubscriberItemViewHolder binds: the avatar, the
 * name and the subscribe button.
 */
public final class SubscriberItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton subscribeButton;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final TextView nameView;

  public SubscriberItemBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton subscribeButton, @NonNull ShapeableImageView avatar,
      @NonNull TextView nameView) {
    this.rootView = rootView;
    this.subscribeButton = subscribeButton;
    this.avatar = avatar;
    this.nameView = nameView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false, so parent only supplies layout params, then adds the
    // root itself. With attachToParent true, parent must be non-null, because addView is called on
    // it.
    View root = inflater.inflate(R.layout.subscriber_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriberItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id set to that view, so the message names it.
    missingId: {
      id = R.id.subscribeButton;
      MaterialButton subscribeButton = ViewBindings.findChildViewById(rootView, id);
      if (subscribeButton == null) {
        break missingId;
      }

      id = R.id.avatar;
      ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.nameView;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      // Runs only after all three lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here instead.
      return new SubscriberItemBinding((LinearLayout) rootView, subscribeButton, avatar, nameView);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
