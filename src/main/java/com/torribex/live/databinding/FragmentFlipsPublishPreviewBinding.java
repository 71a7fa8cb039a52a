/*
 * Groups the flips publish preview screen's views: an image button, two material buttons and a
 * media3 PlayerView under a ConstraintLayout root. Nothing here inflates or looks up views, so the
 * caller must pass views from one tree. getRoot returns that tree's root.
 */
package com.torribex.live.databinding;

import android.view.View;
import android.widget.ImageButton;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;

/**
 * Views of the layout that FlipsPublishPreviewBindingInflater inflates; every field is final and assigned
 * once, in the constructor.
 */
public final class FragmentFlipsPublishPreviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final MaterialButton coverBtn;

  @NonNull
  public final MaterialButton nextBtn;

  @NonNull
  public final PlayerView playerView;

  public FragmentFlipsPublishPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backBtn, @NonNull MaterialButton coverBtn,
      @NonNull MaterialButton nextBtn, @NonNull PlayerView playerView) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.coverBtn = coverBtn;
    this.nextBtn = nextBtn;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
