/*
 * Holds a subscription card's ConstraintLayout root, its title and two nested binding objects, all
 * passed to the constructor. The views inside avatarBinding and includedBinding are reached
 * through those objects rather than through fields here.
 */
package com.torribex.live.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import app.ui.binding.ButtonBinding;

/**
 * Views of the layout that ViewHolderFactory inflates; every field is final and assigned
 * once, in the constructor.
 */
public final class SubscriptionCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ButtonBinding avatarBinding;

  @NonNull
  public final IncludedLayoutBinding includedBinding;

  @NonNull
  public final TextView title;

  /**
   * Stores references only; nothing ties the nested bindings to views inside rootView.
   */
  public SubscriptionCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonBinding avatarBinding, @NonNull IncludedLayoutBinding includedBinding,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.avatarBinding = avatarBinding;
    this.includedBinding = includedBinding;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
