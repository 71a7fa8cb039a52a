package eightbitlab.com.blurview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in (stubs/) for the BlurView library (eightbitlab.com.blurview), which the package registry
 * does not serve. Written from this project's callers: a FrameLayout that draws, under its
 * children, a blurred snapshot of what the root view given to setupWith shows behind it, with a
 * translucent overlay; without setupWith it draws only the overlay.
 */
public class BlurView extends FrameLayout {

    /** Translucent white, drawn over the blurred snapshot. */
    static final int OVERLAY_COLOR = 0x66FFFFFF;

    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Rect destination = new Rect();
    PreDrawBlurController controller;

    public BlurView(Context context) {
        this(context, null);
    }

    public BlurView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BlurView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
    }

    /**
     * Blurs what rootView shows behind this view with the given algorithm; rootView should be an
     * ancestor of this view.
     */
    public BlurViewFacade setupWith(ViewGroup rootView, BlurAlgorithm algorithm) {
        if (controller != null) {
            controller.stop();
        }
        controller = new PreDrawBlurController(this, rootView, algorithm);
        if (isAttachedToWindow()) {
            controller.start();
        }
        return controller;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (controller != null) {
            controller.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (controller != null) {
            controller.stop();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void draw(Canvas canvas) {
        // While the controller draws the root into its snapshot, this view and its children stay
        // out of it.
        if (controller != null && controller.snapshotting) {
            return;
        }
        Bitmap blurred = controller != null ? controller.blurred : null;
        if (blurred != null) {
            destination.set(0, 0, getWidth(), getHeight());
            canvas.drawBitmap(blurred, null, destination, bitmapPaint);
        }
        canvas.drawColor(OVERLAY_COLOR);
        super.draw(canvas);
    }
}
