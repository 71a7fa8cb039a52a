package com.torribex.live.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the layout that ChangeColorModeBindingInflater inflates; every field is final and assigned
 * once, in the constructor.
 */
public final class DialogChangeColorModeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RadioGroup rg;

  public DialogChangeColorModeBinding(@NonNull LinearLayout rootView,
      @NonNull RadioGroup rg) {
    this.rootView = rootView;
    this.rg = rg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
