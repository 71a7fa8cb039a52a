/*
 * Binds included_layout with no child fields and keeps only its root as a plain View. inflate
 * builds the tree, attaches it if asked and calls bind. bind wraps whatever view it receives.
 */
package com.torribex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torribex.live.R;

/**
 * The card's included child (R.layout.included_layout), which ViewHolderFactory binds for
 * SubscriptionCardBinding.
 */
public final class IncludedLayoutBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public IncludedLayoutBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.included_layout, parent, false);
    if (attachToParent) {
      // Attaching needs a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludedLayoutBinding bind(@NonNull View rootView) {
    // A cast to View cannot fail, so bind accepts a root of any view type.
    return new IncludedLayoutBinding((View) rootView);
  }
}
