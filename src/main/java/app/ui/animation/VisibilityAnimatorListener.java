/*
 * Animator listener with two modes chosen by constructor. In mode 0 the flag decides visibility:
 * when it is true, the target is made visible (0) at start; when it is false, the target is made
 * invisible (4) at end. In mode 1, the start switches an overlapping-rendering view with no layer
 * to a hardware layer (2). The end calls w_2.a.D with 1.0f and drops the layer only if this
 * listener added it.
 */
package app.ui.animation;

import R.Q_2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import f2.w_2;

import java.util.WeakHashMap;

public final class VisibilityAnimatorListener extends AnimatorListenerAdapter {
  public final View target;
  public final int mode;
  public boolean layerPending;

  public VisibilityAnimatorListener(View target, boolean shouldBeHardware) {
    this.mode = 0;
    this.layerPending = shouldBeHardware;
    this.target = target;
  }

  public VisibilityAnimatorListener(View target) {
    this.mode = 1;
    this.layerPending = false;
    this.target = target;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    switch (this.mode) {
      case 0: {
        if (!this.layerPending) {
          // With the flag set, mode 0 only shows the view and never hides it.
          this.target.setVisibility(4);
        }
        break;
      }
      case 1: {
        w_2.a.D(this.target, 1.0f);
        if (this.layerPending) {
          // Only a layer added in onAnimationStart is reset, so a layer the caller had already set
          // is left alone.
          this.target.setLayerType(0, null);
        }
        break;
      }
    }
  }

  @Override
  public void onAnimationStart(Animator animation) {
    View target = this.target;
    switch (this.mode) {
      case 0: {
        if (this.layerPending) {
          target.setVisibility(0);
        }
        break;
      }
      case 1: {
        WeakHashMap weakHashMap =
            Q_2.a;
        // Views without overlapping rendering, or that already have a layer, are left unchanged
        // and the flag stays false.
        if (target.hasOverlappingRendering() && target.getLayerType() == 0) {
          this.layerPending = true;
          target.setLayerType(2, null);
        }
        break;
      }
    }
  }
}
