package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.textview.MaterialTextView;
import i2.a_2;

/**
 * Holds a FrameLayout root with two MaterialTextViews. The texts are supplied by the caller and
 * are not checked.
 */
public final class FrameTextPairBinding implements a_2 {
  public final FrameLayout frameRoot;

  public final MaterialTextView primaryText;

  public final MaterialTextView secondaryText;

  public FrameTextPairBinding(FrameLayout frameRoot, MaterialTextView primaryText, MaterialTextView secondaryText) {
    this.frameRoot = frameRoot;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  @Override
  public final View b() {
    return frameRoot;
  }
}
