/*
 * Holds a divider, a list of apps and a hint text, all handed in by the caller. No lookup or null
 * check is made here.
 */
package com.torribex.live.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.divider.MaterialDivider;

/**
 * Views of the layout that ShareAppsBindingInflater inflates; every field is final and assigned
 * once, in the constructor.
 */
public final class DialogShareAppsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialDivider divider;

  @NonNull
  public final RecyclerView rvApps;

  @NonNull
  public final TextView tvHint;

  /**
   * The three child views have distinct types, so an argument passed in the wrong position fails
   * to compile rather than being stored in the wrong field.
   */
  public DialogShareAppsBinding(@NonNull LinearLayout rootView, @NonNull MaterialDivider divider,
      @NonNull RecyclerView rvApps, @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.divider = divider;
    this.rvApps = rvApps;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
