package app.comments.model

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import com.github.panpf.zoomimage.util.IntSizeCompat
import com.github.panpf.zoomimage.util.TransformCompat
import com.github.panpf.zoomimage.zoom.ContentScaleCompat
import com.github.panpf.zoomimage.zoom.ScalesCalculator
import com.github.panpf.zoomimage.zoom.internal.calculateBaseTransform
import com.github.panpf.zoomimage.zoom.internal.calculateScales
import app.ui.tasks.ZoomImageSourceTask
import app.common.binding.ImageUtils
import log.Logger

/**
 * An image view whose content is shown through its ZoomableEngine: the engine learns the view's
 * and the drawable's sizes, the content scale comes from the view's scale type, and the engine's
 * current transform is drawn as the image matrix.
 */
open class ZoomableImageView(context: Context, attributeSet: AttributeSet?, defStyle: Int) :
    AppCompatImageView(context, attributeSet, defStyle) {

    val logger = Logger("ZoomImageView")

    val zoomable: ZoomableEngine = ZoomableEngine(logger, this)

    val _subsamplingEngine: SubsamplingEngine? = SubsamplingEngine()

    private val drawMatrix = Matrix()

    /** A pinch zooms and a drag moves the image, within the frame. */
    private val gestures = ZoomGestureOwner(this, ZoomGestureCallbacks(EngineScaleHandler(zoomable)))

    init {
        zoomable.contentScale.value = when (scaleType) {
            ScaleType.CENTER_CROP -> ContentScaleCompat.Crop
            ScaleType.CENTER_INSIDE -> ContentScaleCompat.Inside
            ScaleType.FIT_XY -> ContentScaleCompat.FillBounds
            ScaleType.CENTER -> ContentScaleCompat.None
            else -> ContentScaleCompat.Fit
        }
        super.setScaleType(ScaleType.MATRIX)
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        // The constructor's super call sets the layout's drawable before the engine exists.
        @Suppress("SENSELESS_COMPARISON")
        if (zoomable == null) return
        val size = if (drawable != null && drawable.intrinsicWidth > 0 && drawable.intrinsicHeight > 0) {
            IntSizeCompat(drawable.intrinsicWidth, drawable.intrinsicHeight)
        } else {
            IntSizeCompat.Zero
        }
        zoomable.contentSize.value = size
        // The drawable's size until the image's own is read from its source.
        zoomable.contentOriginSize.value = size
        reset()
        if (drawable != null && isAttachedToWindow) post(ZoomImageSourceTask(this))
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        zoomable.containerSize.value = IntSizeCompat(w, h)
        reset()
    }

    /** The base transform and the scales for the present sizes; the user's zoom starts over. */
    fun reset() {
        val containerSize = zoomable.containerSize.value
        val contentSize = zoomable.contentSize.value
        if (containerSize.width > 0 && containerSize.height > 0 && contentSize.width > 0 && contentSize.height > 0) {
            val contentOriginSize = zoomable.contentOriginSize.value
            zoomable.baseTransformState.value = calculateBaseTransform(
                containerSize, contentSize, zoomable.contentScale.value, zoomable.alignment.value, false, 0
            )
            val scales = calculateScales(
                containerSize, contentSize, contentOriginSize, zoomable.contentScale.value, 0, 1f,
                ScalesCalculator.Dynamic
            )
            zoomable.minScaleState.value = scales[0]
            zoomable.mediumScaleState.value = scales[1]
            zoomable.maxScaleState.value = scales[2]
        } else {
            zoomable.baseTransformState.value = TransformCompat.Origin
        }
        zoomable.targetTransformState.value = TransformCompat.Origin
        zoomable.updateLayout()
        invalidate()
    }

    /** The part of the image that the view shows, in the image's own pixels (the story cover's crop frame). */
    fun getTransformState(): Rect = ImageUtils.captureCrop(this).run { Rect(x, y, right, bottom) }

    override fun onTouchEvent(event: MotionEvent): Boolean = gestures.onTouchEvent(event)

    override fun onDraw(canvas: Canvas) {
        val transform = zoomable.currentTransformState.value
        drawMatrix.reset()
        drawMatrix.postScale(transform.scale.scaleX, transform.scale.scaleY)
        drawMatrix.postTranslate(transform.offset.x, transform.offset.y)
        imageMatrix = drawMatrix
        super.onDraw(canvas)
    }
}
