/*
 * Holds a RadioGroup and four radio buttons, passed in already found and kept as final fields. The
 * class does no inflation or lookup itself.
 */
package com.torribex.live.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.radiobutton.MaterialRadioButton;

/**
 * Views of the layout that LanguageDialogBindingInflater inflates; every field is final and assigned
 * once, in the constructor.
 */
public final class DialogChangeAppLanguageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialRadioButton rb2;

  @NonNull
  public final MaterialRadioButton rb3;

  @NonNull
  public final RadioGroup rg;

  @NonNull
  public final MaterialRadioButton rb1;

  @NonNull
  public final MaterialRadioButton rb4;

  /**
   * The parameters run rb2, rb3, rg, rb1, rb4, not in numeric order. Since all four buttons share
   * a type, positional arguments given in numeric order compile but silently swap buttons.
   */
  public DialogChangeAppLanguageBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialRadioButton rb2, @NonNull MaterialRadioButton rb3,
      @NonNull RadioGroup rg, @NonNull MaterialRadioButton rb1,
      @NonNull MaterialRadioButton rb4) {
    this.rootView = rootView;
    this.rb2 = rb2;
    this.rb3 = rb3;
    this.rg = rg;
    this.rb1 = rb1;
    this.rb4 = rb4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
