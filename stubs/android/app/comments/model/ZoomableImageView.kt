package app.comments.model

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.media.ExifInterface
import android.net.Uri
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.Gravity
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView
import kotlinx.coroutines.flow.MutableStateFlow
import java.io.File
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * Stand-in for the zoom-image library's Android image view, which the package registry does not
 * serve (the minifier moved it into this package). It shows its picture filling the view (the
 * picture's part outside the view is cut off, placed by the alignment), lets the user move the
 * picture with one finger and zoom it with two, and tells which part of the picture the view shows
 * ([getTransformState], in the pixels of the picture's source). It has no subsampling engine: the
 * picture is shown as its loader hands it over.
 */
open class ZoomableImageView(context: Context, attributeSet: AttributeSet?, defStyle: Int) :
    AppCompatImageView(context, attributeSet, defStyle) {

    /** The zoom state: the picture's alignment in the view. */
    val zoomable = Zoomable(this)

    /** The library's subsampling engine (tiles of a large picture); this stand-in has none. */
    val _subsamplingEngine: SubsamplingEngine? = null

    /** The user's moves and zooms, on top of the picture's fill of the view. */
    private val userMatrix = Matrix()

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            userMatrix.postScale(detector.scaleFactor, detector.scaleFactor, detector.focusX, detector.focusY)
            applyMatrix()
            return true
        }
    })

    private val moveDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            userMatrix.postTranslate(-distanceX, -distanceY)
            applyMatrix()
            return true
        }
    })

    init {
        scaleType = ScaleType.MATRIX
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        userMatrix.reset()
        applyMatrix()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        applyMatrix()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        moveDetector.onTouchEvent(event)
        return true
    }

    /**
     * The picture fills the view at its smallest scale, placed by the alignment; the user's zoom
     * never shows less than that fill, and a move never uncovers a part of the view.
     */
    internal fun applyMatrix() {
        val picture = drawable ?: return
        val pictureWidth = picture.intrinsicWidth.toFloat()
        val pictureHeight = picture.intrinsicHeight.toFloat()
        if (width == 0 || height == 0 || pictureWidth <= 0f || pictureHeight <= 0f) return
        val fill = max(width / pictureWidth, height / pictureHeight)
        val matrix = Matrix()
        matrix.setScale(fill, fill)
        val gravity = zoomable.alignmentState.value
        val spareX = width - pictureWidth * fill
        val spareY = height - pictureHeight * fill
        val dx = when (gravity and Gravity.HORIZONTAL_GRAVITY_MASK) {
            Gravity.LEFT -> 0f
            Gravity.RIGHT -> spareX
            else -> spareX / 2
        }
        val dy = when (gravity and Gravity.VERTICAL_GRAVITY_MASK) {
            Gravity.TOP -> 0f
            Gravity.BOTTOM -> spareY
            else -> spareY / 2
        }
        matrix.postTranslate(dx, dy)
        val values = FloatArray(9).also(userMatrix::getValues)
        if (values[Matrix.MSCALE_X] < 1f) userMatrix.postScale(1f / values[Matrix.MSCALE_X], 1f / values[Matrix.MSCALE_X])
        matrix.postConcat(userMatrix)
        val shown = RectF(0f, 0f, pictureWidth, pictureHeight).also(matrix::mapRect)
        val backX = if (shown.left > 0f) -shown.left else if (shown.right < width) width - shown.right else 0f
        val backY = if (shown.top > 0f) -shown.top else if (shown.bottom < height) height - shown.bottom else 0f
        userMatrix.postTranslate(backX, backY)
        matrix.postTranslate(backX, backY)
        imageMatrix = matrix
    }

    /**
     * The part of the picture that the view shows, in the pixels of the picture's source (upright,
     * as its EXIF orientation turns it), which Glide scales when it shows it; empty without a
     * picture.
     */
    fun getTransformState(): Rect {
        val picture = drawable ?: return Rect()
        val pictureWidth = picture.intrinsicWidth.toFloat()
        val pictureHeight = picture.intrinsicHeight.toFloat()
        val inverse = Matrix()
        imageMatrix.invert(inverse)
        val shown = RectF(0f, 0f, width.toFloat(), height.toFloat()).also(inverse::mapRect)
        if (!shown.intersect(0f, 0f, pictureWidth, pictureHeight)) return Rect()
        val (originWidth, originHeight) = originSize() ?: (pictureWidth.toInt() to pictureHeight.toInt())
        val sx = originWidth / pictureWidth
        val sy = originHeight / pictureHeight
        return Rect(
            (shown.left * sx).roundToInt(), (shown.top * sy).roundToInt(),
            (shown.right * sx).roundToInt().coerceAtMost(originWidth), (shown.bottom * sy).roundToInt().coerceAtMost(originHeight)
        )
    }

    /** The size of the source of the picture that Glide loaded into this view (its request's model), or null when unknown. */
    private fun originSize(): Pair<Int, Int>? {
        val request = getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) ?: return null
        val model = runCatching {
            request.javaClass.getDeclaredField("model").apply { isAccessible = true }.get(request)
        }.getOrNull() ?: return null
        val uri = model as? Uri ?: (model as? File)?.let(Uri::fromFile)
            ?: model.toString().let { if (it.contains("://")) Uri.parse(it) else Uri.fromFile(File(it)) }
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        runCatching { context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) } }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null
        val orientation = runCatching {
            context.contentResolver.openInputStream(uri)?.use {
                ExifInterface(it).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
            }
        }.getOrNull()
        val turned = orientation == ExifInterface.ORIENTATION_ROTATE_90 || orientation == ExifInterface.ORIENTATION_ROTATE_270
        return if (turned) bounds.outHeight to bounds.outWidth else bounds.outWidth to bounds.outHeight
    }

    /** The zoom state of one view. */
    class Zoomable(view: ZoomableImageView) {
        val alignmentState = AlignmentState(view)
    }

    /** Where the picture lies in the view where it is larger (a [Gravity] value); centred at first. */
    class AlignmentState(private val view: ZoomableImageView) {
        var value: Int = Gravity.CENTER
            private set

        /** Sets the alignment when the present one is [expected] (null: whatever it is), and lays the picture out again. */
        fun setAlignment(expected: Int?, alignment: Int) {
            if (expected != null && expected != value) return
            value = alignment
            view.applyMatrix()
        }
    }

    /** The library's subsampling engine: the listeners that load a large picture's size and tiles. */
    class SubsamplingEngine {
        val sizeListenerState = MutableStateFlow<Any?>(null)
        val tileListenerState = MutableStateFlow<Any?>(null)
    }
}
