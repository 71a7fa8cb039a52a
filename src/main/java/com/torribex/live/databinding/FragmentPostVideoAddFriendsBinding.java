/*
 * Groups the views of the add-friends step of a video post under a ConstraintLayout root. These
 * are an image button, a material button, a media3 PlayerView and a RelativeLayout. No lookup,
 * inflation or check happens here, and getRoot returns the root.
 */
package com.torribex.live.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;

/**
 * Views of the layout that PostVideoAddFriendsInflater inflates; every field is final and assigned
 * once, in the constructor.
 */
public final class FragmentPostVideoAddFriendsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final MaterialButton completeButton;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final RelativeLayout tagsLayout;

  /**
   * The caller has to find these views. The binding keeps references to them, so they stay
   * reachable for as long as the binding does.
   */
  public FragmentPostVideoAddFriendsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backButton, @NonNull MaterialButton completeButton,
      @NonNull PlayerView playerView, @NonNull RelativeLayout tagsLayout) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.completeButton = completeButton;
    this.playerView = playerView;
    this.tagsLayout = tagsLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
