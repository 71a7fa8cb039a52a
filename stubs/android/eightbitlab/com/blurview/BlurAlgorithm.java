package eightbitlab.com.blurview;

import android.graphics.Bitmap;

/**
 * Stand-in (stubs/) for the BlurView library (eightbitlab.com.blurview), which the package registry
 * does not serve: how a BlurView blurs the snapshot of the views behind it.
 */
public interface BlurAlgorithm {

    /** Blurs the bitmap by about radius pixels and returns the result (may be the same bitmap). */
    Bitmap blur(Bitmap bitmap, float radius);
}
