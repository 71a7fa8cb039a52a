/*
 * Wraps the colour swatch layout item_color, whose root is itself the ImageView, so the binding
 * holds that single view and nothing else. inflate is the way in from a LayoutInflater.
 */
package com.torribex.live.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.torribex.live.R;

/**
 * The colour swatch row of the story editor's colour lists (ColorAdapter): its root is the
 * swatch's image.
 */
public final class ItemColorBinding implements ViewBinding {
  @NonNull
  public final ImageView rootView;

  public ItemColorBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  /**
   * The inflated root is cast straight to ImageView, which throws ClassCastException if
   * item_color's root is another type. With attachToParent true, parent must be non-null for the
   * addView call.
   */
  @NonNull
  public static ItemColorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    ImageView root = (ImageView) inflater.inflate(R.layout.item_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new ItemColorBinding(root);
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }
}
