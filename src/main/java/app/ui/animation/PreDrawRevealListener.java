/*
 * One-shot pre-draw listener for an ExpandableBehavior. On the first pre-draw after registration,
 * it calls behavior.w with the FAB, the anchor view, the FAB's o.b and false, but only if
 * behavior.a still equals expectedState.
 */
package app.ui.animation;

import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.transformation.ExpandableBehavior;

public final class PreDrawRevealListener
    implements ViewTreeObserver.OnPreDrawListener {
  public final B4.a_2 fab;
  public final View anchorView;
  public final ExpandableBehavior behavior;
  public final int expectedState;

  public PreDrawRevealListener(
      ExpandableBehavior behavior,
      View anchorView,
      int expectedState,
      B4.a_2 fab) {
    this.behavior = behavior;
    this.anchorView = anchorView;
    this.expectedState = expectedState;
    this.fab = fab;
  }

  @Override
  public boolean onPreDraw() {
    // Removing the listener first makes it run at most once, even when the state check fails.
    anchorView.getViewTreeObserver().removeOnPreDrawListener(this);
    // The state may have changed between registration and the draw. A mismatch skips the call
    // entirely.
    if (behavior.a == expectedState) {
      behavior.w(
          (View) fab,
          anchorView,
          ((FloatingActionButton) fab).o.b,
          false);
    }
    // Returning false cancels the current drawing pass, so the next frame is drawn after any
    // changes made by w.
    return false;
  }
}
