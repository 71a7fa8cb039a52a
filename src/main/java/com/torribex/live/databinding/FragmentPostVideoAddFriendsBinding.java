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
  public final ImageButton imageButton;

  @NonNull
  public final MaterialButton materialButton;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final RelativeLayout relativeLayout;

  public FragmentPostVideoAddFriendsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton imageButton, @NonNull MaterialButton materialButton,
      @NonNull PlayerView playerView, @NonNull RelativeLayout relativeLayout) {
    this.rootView = rootView;
    this.imageButton = imageButton;
    this.materialButton = materialButton;
    this.playerView = playerView;
    this.relativeLayout = relativeLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
