/*
 * Groups the views of a picker card under a MaterialCardView root: an image button, a RecyclerView
 * and an AppCompatSpinner. getRoot returns the card, so the whole picker is attached or removed
 * through that one view.
 */
package com.torribex.live.databinding;

import android.widget.ImageButton;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.card.MaterialCardView;

/**
 * Views of the flips video picker's layout that VideoPickerBindingInflater inflates; every field is
 * final and assigned once, in the constructor.
 */
public final class FragmentVideoContentPickerBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final ImageButton openCameraButton;

  @NonNull
  public final RecyclerView videoPickerList;

  @NonNull
  public final AppCompatSpinner videoSourceSpinner;

  /**
   * The arguments are not checked. Because every parameter has a different type, passing them in
   * the wrong order fails to compile.
   */
  public FragmentVideoContentPickerBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageButton openCameraButton, @NonNull RecyclerView videoPickerList,
      @NonNull AppCompatSpinner videoSourceSpinner) {
    this.rootView = rootView;
    this.openCameraButton = openCameraButton;
    this.videoPickerList = videoPickerList;
    this.videoSourceSpinner = videoSourceSpinner;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }
}
