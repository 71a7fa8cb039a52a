/*
 * Carries one row's views in public final fields: a linear root, two material buttons, a shapeable
 * avatar and a name text. The class looks nothing up itself. A caller finds the views and hands
 * them to the constructor, and getRoot returns the root for the ViewBinding contract.
 */
package com.torribex.live.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Views of the layout that ViewHolderFactory inflates; every field is final and assigned
 * once, in the constructor.
 */
public final class SubscriptionRequestBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton firstButton;

  @NonNull
  public final MaterialButton secondButton;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final TextView name;

  public SubscriptionRequestBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton firstButton, @NonNull MaterialButton secondButton,
      @NonNull ShapeableImageView avatar, @NonNull TextView name) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.avatar = avatar;
    this.name = name;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
