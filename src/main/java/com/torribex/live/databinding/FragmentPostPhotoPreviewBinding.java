package com.torribex.live.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Views of the layout that PostPhotoPreviewBindingInflater inflates; every field is final and assigned
 * once, in the constructor.
 */
public final class FragmentPostPhotoPreviewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final ViewPager2 pager;

  public FragmentPostPhotoPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView titleLabel, @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.titleLabel = titleLabel;
    this.pager = pager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
