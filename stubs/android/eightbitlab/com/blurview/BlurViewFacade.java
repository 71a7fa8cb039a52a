package eightbitlab.com.blurview;

import android.graphics.drawable.Drawable;

/**
 * Stand-in (stubs/) for the BlurView library (eightbitlab.com.blurview), which the package registry
 * does not serve: the settings of a BlurView after setupWith, each returning this for chaining.
 */
public interface BlurViewFacade {

    BlurViewFacade setBlurRadius(float radius);

    /** Drawn under the snapshot of the root view, for roots with transparent parts. */
    BlurViewFacade setFrameClearDrawable(Drawable frameClearDrawable);
}
