/*
 * Wraps the single FrameLayout root of the profile header and looks up no child views. inflate
 * builds the tree and, when asked, adds it to parent before handing the root to bind, which only
 * casts it.
 */
package com.torribex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torribex.live.R;

/**
 * Another user's profile header (R.layout.item_other_profile_header), which HeaderBindingInflater
 * inflates.
 */
public final class ItemOtherProfileHeaderBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public ItemOtherProfileHeaderBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOtherProfileHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_other_profile_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOtherProfileHeaderBinding bind(@NonNull View rootView) {
    // With no lookups, bind never throws for a missing id; it fails only with ClassCastException
    // when rootView is not a FrameLayout.
    return new ItemOtherProfileHeaderBinding((FrameLayout) rootView);
  }
}
