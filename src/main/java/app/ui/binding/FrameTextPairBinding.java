/*
 * Holds a FrameLayout root and two MaterialTextViews stored as the caller passes them, and
 * getRoot() returns the FrameLayout. The two texts share a type, so swapping the primaryText and
 * secondaryText arguments compiles but swaps the views.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.textview.MaterialTextView;

public final class FrameTextPairBinding implements ViewBinding {
  public final FrameLayout frameRoot;

  public final MaterialTextView primaryText;

  public final MaterialTextView secondaryText;

  public FrameTextPairBinding(FrameLayout frameRoot, MaterialTextView primaryText, MaterialTextView secondaryText) {
    this.frameRoot = frameRoot;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  @Override
  public final View getRoot() {
    return frameRoot;
  }
}
