package eightbitlab.com.blurview;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * Stand-in (stubs/) for the BlurView library (eightbitlab.com.blurview), which the package registry
 * does not serve: before each frame it draws the root view, scaled down, into a small bitmap at the
 * BlurView's place, blurs it, and has the BlurView redraw when the result changed.
 */
public class PreDrawBlurController implements BlurViewFacade {

    private static final float SCALE = 8f;

    private final BlurView blurView;
    private final ViewGroup rootView;
    private final BlurAlgorithm algorithm;
    private float radius = 16f;
    private Drawable frameClearDrawable;
    private boolean started;
    boolean snapshotting;
    Bitmap blurred;

    private final ViewTreeObserver.OnPreDrawListener preDrawListener = () -> {
        updateBlur();
        return true;
    };

    PreDrawBlurController(BlurView blurView, ViewGroup rootView, BlurAlgorithm algorithm) {
        this.blurView = blurView;
        this.rootView = rootView;
        this.algorithm = algorithm;
    }

    @Override
    public BlurViewFacade setBlurRadius(float radius) {
        this.radius = radius;
        return this;
    }

    @Override
    public BlurViewFacade setFrameClearDrawable(Drawable frameClearDrawable) {
        this.frameClearDrawable = frameClearDrawable;
        return this;
    }

    void start() {
        if (!started) {
            started = true;
            rootView.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
        }
    }

    void stop() {
        if (started) {
            started = false;
            rootView.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        }
    }

    /** Takes a new blurred snapshot of the root behind the BlurView. */
    public void updateBlur() {
        int width = (int) Math.ceil(blurView.getWidth() / SCALE);
        int height = (int) Math.ceil(blurView.getHeight() / SCALE);
        if (width <= 0 || height <= 0 || blurView.getVisibility() != View.VISIBLE) {
            return;
        }
        Bitmap snapshot = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(snapshot);
        int[] blurLocation = new int[2];
        int[] rootLocation = new int[2];
        blurView.getLocationInWindow(blurLocation);
        rootView.getLocationInWindow(rootLocation);
        canvas.scale(1f / SCALE, 1f / SCALE);
        canvas.translate(rootLocation[0] - blurLocation[0], rootLocation[1] - blurLocation[1]);
        if (frameClearDrawable != null) {
            frameClearDrawable.setBounds(0, 0, rootView.getWidth(), rootView.getHeight());
            frameClearDrawable.draw(canvas);
        }
        snapshotting = true;
        try {
            rootView.draw(canvas);
        } finally {
            snapshotting = false;
        }
        Bitmap result = algorithm.blur(snapshot, radius / SCALE);
        // Redrawing only on a change keeps a still screen from drawing frame after frame.
        if (blurred == null || !blurred.sameAs(result)) {
            blurred = result;
            blurView.invalidate();
        }
    }
}
