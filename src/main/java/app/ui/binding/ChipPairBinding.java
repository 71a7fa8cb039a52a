package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.chip.Chip;

/**
 * The root is itself a Chip; b() returns it, not the chip field.
 */
public final class ChipPairBinding implements i2.a_2 {
  @NonNull
  public final Chip rootView;

  @NonNull
  public final Chip chip;

  public ChipPairBinding(@NonNull Chip rootView, @NonNull Chip chip) {
    this.rootView = rootView;
    this.chip = chip;
  }

  @Override
  @NonNull
  public final View b() {
    return rootView;
  }
}
