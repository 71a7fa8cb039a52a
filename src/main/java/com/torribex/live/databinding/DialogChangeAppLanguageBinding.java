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
  public final MaterialRadioButton enButton;

  @NonNull
  public final MaterialRadioButton kkButton;

  @NonNull
  public final RadioGroup languagesRadioGroup;

  @NonNull
  public final MaterialRadioButton ruButton;

  @NonNull
  public final MaterialRadioButton ukButton;

  public DialogChangeAppLanguageBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialRadioButton enButton, @NonNull MaterialRadioButton kkButton,
      @NonNull RadioGroup languagesRadioGroup, @NonNull MaterialRadioButton ruButton,
      @NonNull MaterialRadioButton ukButton) {
    this.rootView = rootView;
    this.enButton = enButton;
    this.kkButton = kkButton;
    this.languagesRadioGroup = languagesRadioGroup;
    this.ruButton = ruButton;
    this.ukButton = ukButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
