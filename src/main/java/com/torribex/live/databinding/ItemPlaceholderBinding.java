package com.torribex.live.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the layout that PlaceholderBindingInflater inflates; every field is final and assigned
 * once, in the constructor.
 */
public final class ItemPlaceholderBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public ItemPlaceholderBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
