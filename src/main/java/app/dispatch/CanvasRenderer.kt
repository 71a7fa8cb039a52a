/*
 * Holds ten untyped fields whose types depend on the caller. The default constructor fills nine
 * with 4x4 float matrices for computeTransform. build reads the fields as TransportEvent
 * properties, and the drawing methods read some as RectF, Rect, Paint or a lazy Paint. The
 * one-argument constructor leaves every field null, so values of the expected type must be
 * assigned before any method runs. computeTransform resets and recombines the matrices on each
 * call. drawBounds and drawBitmap scale node bounds by the packed size over the display size
 * before drawing.
 */
package app.dispatch

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.opengl.Matrix
import android.util.Pair
import app.media.effect.EffectSettings
import app.media.util.FrameSize
import app.media.util.MediaUtils
import app.overlay.BaseNode
import app.overlay.BitmapHashReference
import app.overlay.Size
import app.transport.EncodedPayload
import app.transport.TransportEvent
import java.util.HashMap
import kotlin.math.round
import kotlin.math.roundToInt

class CanvasRenderer {
    @JvmField var scaleMatrix: Any? = null
    @JvmField var translateMatrix: Any? = null
    @JvmField var inverseMatrix: Any? = null
    @JvmField var inverseTranslateMatrix: Any? = null
    @JvmField var rotationMatrix: Any? = null
    @JvmField var pivotScaleMatrix: Any? = null
    @JvmField var flipMatrix: Any? = null
    @JvmField var inverseFlipMatrix: Any? = null
    @JvmField var combinedMatrix: Any? = null
    @JvmField var lazyPaint: Any? = null

    constructor() {
        scaleMatrix = MediaUtils.createMatrix()
        translateMatrix = MediaUtils.createMatrix()
        inverseTranslateMatrix = MediaUtils.createMatrix()
        rotationMatrix = MediaUtils.createMatrix()
        pivotScaleMatrix = MediaUtils.createMatrix()
        inverseMatrix = MediaUtils.createMatrix()
        flipMatrix = MediaUtils.createMatrix()
        inverseFlipMatrix = MediaUtils.createMatrix()
        combinedMatrix = MediaUtils.createMatrix()
    }

    constructor(variant: Int)

    @Suppress("UNCHECKED_CAST")
    fun addMetadata(key: String, value: String) {
        // Metadata can be added only once rotationMatrix holds a map; otherwise this throws,
        // naming autoMetadata.
        val metadata = rotationMatrix as HashMap<String, String>?
            ?: throw IllegalStateException("Property \"autoMetadata\" has not been set")
        metadata[key] = value
    }

    @Suppress("UNCHECKED_CAST")
    fun build(): TransportEvent {
        // Collects the name of each missing required property so one exception lists them all, for
        // example "Missing required properties: transportName eventMillis". scaleMatrix,
        // flipMatrix, inverseFlipMatrix, combinedMatrix and lazyPaint may stay null.
        var missing = if ((translateMatrix as String?) == null) " transportName" else ""
        if ((pivotScaleMatrix as EncodedPayload?) == null) {
            missing += " encodedPayload"
        }
        if ((inverseMatrix as Long?) == null) {
            missing += " eventMillis"
        }
        if ((inverseTranslateMatrix as Long?) == null) {
            missing += " uptimeMillis"
        }
        if ((rotationMatrix as HashMap<String, String>?) == null) {
            missing += " autoMetadata"
        }
        if (missing.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:$missing")
        }
        return TransportEvent(
            translateMatrix as String?,
            scaleMatrix as Int?,
            pivotScaleMatrix as EncodedPayload?,
            inverseMatrix as Long?,
            inverseTranslateMatrix as Long?,
            rotationMatrix as HashMap<String, String>?,
            flipMatrix as Int?,
            inverseFlipMatrix as String?,
            combinedMatrix as ByteArray?,
            lazyPaint as ByteArray?
        )
    }

    fun computeTransform(
        geometry: FrameSize,
        settings: EffectSettings
    ): FloatArray {
        // Initialize matrices
        Matrix.setIdentityM(scaleMatrix as FloatArray, 0)
        Matrix.setIdentityM(translateMatrix as FloatArray, 0)
        Matrix.setIdentityM(inverseTranslateMatrix as FloatArray, 0)
        Matrix.setIdentityM(pivotScaleMatrix as FloatArray, 0)
        Matrix.setIdentityM(inverseMatrix as FloatArray, 0)
        Matrix.setIdentityM(rotationMatrix as FloatArray, 0)
        Matrix.setIdentityM(flipMatrix as FloatArray, 0)
        Matrix.setIdentityM(inverseFlipMatrix as FloatArray, 0)
        // result is the combinedMatrix array itself, so the returned array is overwritten by the
        // next call.
        val result = combinedMatrix as FloatArray
        Matrix.setIdentityM(result, 0)

        // Position transform
        val position = settings.position as Pair<*, *>
        Matrix.translateM(translateMatrix as FloatArray, 0, position.first as Float, position.second as Float, 0f)

        // Apply resolution scaling
        MediaUtils.checkNotNull(lazyPaint as FrameSize?)
        // lazyPaint must already hold the reference FrameSize. Example: a 1920x1080 geometry
        // against a 1280x720 reference scales both x and y by 1.5.
        val width = geometry.width
        val referenceSize = lazyPaint as FrameSize
        val widthScale = width.toFloat() / referenceSize.width
        val height = geometry.height.toFloat()
        Matrix.scaleM(
            scaleMatrix as FloatArray,
            0,
            widthScale,
            height / referenceSize.height,
            1f
        )

        // Scale transform
        val scale = settings.scale as Pair<*, *>
        Matrix.scaleM(
            pivotScaleMatrix as FloatArray,
            0,
            scale.first as Float,
            scale.second as Float,
            1f
        )

        // inverseMatrix is the inverse of the scale built just above, so it has to be computed
        // after that scaleM call.
        Matrix.invertM(inverseMatrix as FloatArray, 0, pivotScaleMatrix as FloatArray, 0)

        // Center transform
        val center = settings.center as Pair<*, *>
        val centerX = center.first as Float
        val centerY = center.second as Float
        Matrix.translateM(
            inverseTranslateMatrix as FloatArray,
            0,
            -centerX,
            -centerY,
            0f
        )

        // The rotation angle is 0, so rotationMatrix stays the identity.
        Matrix.rotateM(rotationMatrix as FloatArray, 0, 0f, 0f, 0f, 1f)

        // Aspect ratio correction
        Matrix.scaleM(flipMatrix as FloatArray, 0, height / width, 1f, 1f)

        // flipMatrix scales x by height over width, computed in float because height was converted
        // first; a 1920x1080 frame gives 0.5625. inverseFlipMatrix undoes it.
        Matrix.invertM(inverseFlipMatrix as FloatArray, 0, flipMatrix as FloatArray, 0)

        // Each multiplyMM right-multiplies combinedMatrix, so a point meets the last factor first.
        // The order is scale, inverse flip, rotation, flip, inverse scale, shift by minus the
        // center, scale again, resolution scale and finally the position translation.
        Matrix.multiplyMM(
            combinedMatrix as FloatArray,
            0,
            combinedMatrix as FloatArray,
            0,
            translateMatrix as FloatArray,
            0
        )

        Matrix.multiplyMM(
            combinedMatrix as FloatArray,
            0,
            combinedMatrix as FloatArray,
            0,
            scaleMatrix as FloatArray,
            0
        )

        Matrix.multiplyMM(
            combinedMatrix as FloatArray,
            0,
            combinedMatrix as FloatArray,
            0,
            pivotScaleMatrix as FloatArray,
            0
        )

        Matrix.multiplyMM(
            combinedMatrix as FloatArray,
            0,
            combinedMatrix as FloatArray,
            0,
            inverseTranslateMatrix as FloatArray,
            0
        )

        Matrix.multiplyMM(
            combinedMatrix as FloatArray,
            0,
            combinedMatrix as FloatArray,
            0,
            inverseMatrix as FloatArray,
            0
        )

        Matrix.multiplyMM(
            combinedMatrix as FloatArray,
            0,
            combinedMatrix as FloatArray,
            0,
            flipMatrix as FloatArray,
            0
        )

        Matrix.multiplyMM(
            combinedMatrix as FloatArray,
            0,
            combinedMatrix as FloatArray,
            0,
            rotationMatrix as FloatArray,
            0
        )

        Matrix.multiplyMM(
            combinedMatrix as FloatArray,
            0,
            combinedMatrix as FloatArray,
            0,
            inverseFlipMatrix as FloatArray,
            0
        )

        Matrix.multiplyMM(
            combinedMatrix as FloatArray,
            0,
            combinedMatrix as FloatArray,
            0,
            pivotScaleMatrix as FloatArray,
            0
        )

        return result
    }

    fun drawBounds(
        targetCanvas: Canvas,
        displaySize: Size,
        packedSize: Long,
        node: BaseNode
    ) {
        // packedSize holds the width in its upper 32 bits and the height in its lower 32 bits
        val horizontalRatio = displaySize.width.toFloat() / (packedSize shr 32).toInt()
        val verticalRatio = displaySize.height.toFloat() / (packedSize and 0xffffffffL).toInt()
        val frameBounds = flipMatrix as RectF
        val bounds = node.bounds
        // bounds x, y, z and w are used as left, top, right and bottom.
        frameBounds.set(
            round(bounds.x / horizontalRatio),
            round(bounds.y / verticalRatio),
            round(bounds.z / horizontalRatio),
            round(bounds.w / verticalRatio)
        )
        val paint = (lazyPaint as Lazy<*>).value as Paint
        val assetType = node.assetType
        val source = node.assetHash
        // Green needs a present, unexpired hash and asset type 2. A type-2 node without one falls
        // to red, as does any type other than 0, 1 or 2.
        val boundsColor = when {
            source != null && !source.isCachedBitmapExpired() && assetType == 2 -> Color.GREEN
            assetType == 1 -> Color.YELLOW
            assetType == 0 -> Color.GRAY
            else -> Color.RED
        }
        paint.color = boundsColor
        targetCanvas.drawRect(frameBounds, paint)
    }

    fun drawBitmap(
        canvas: Canvas,
        displaySize: Size,
        packedSize: Long,
        segment: BaseNode
    ): Boolean {
        // Returns false and draws nothing when the hash is absent or expired, yields no bitmap, or
        // the bitmap is recycled. True means the bitmap was drawn.
        if (segment.assetHash == null || segment.assetHash?.isCachedBitmapExpired() == true) {
            return false
        }

        val bitmap: Bitmap = (segment.assetHash as BitmapHashReference).getBitmap() ?: return false
        if (bitmap.isRecycled) {
            return false
        }

        val source = rotationMatrix as Rect
        // The whole bitmap is the source. It is stretched into a destination computed from the
        // bounds with the same ratios as drawBounds, rounded to whole pixels.
        source.set(0, 0, bitmap.width, bitmap.height)
        // packedSize holds the width in its upper 32 bits and the height in its lower 32 bits
        val mediaRatio = displaySize.width.toFloat() / (packedSize shr 32).toInt()
        val verticalRatio = displaySize.height.toFloat() / (packedSize and 0xffffffffL).toInt()
        val bounds = segment.bounds
        val destination = inverseTranslateMatrix as Rect
        destination.set(
            (bounds.x / mediaRatio).roundToInt(),
            (bounds.y / verticalRatio).roundToInt(),
            (bounds.z / mediaRatio).roundToInt(),
            (bounds.w / verticalRatio).roundToInt()
        )

        val paint = combinedMatrix as Paint
        // The segment's saturation value becomes the paint alpha, so it sets the opacity of the
        // draw.
        paint.alpha = segment.saturation
        canvas.drawBitmap(bitmap, source, destination, paint)
        return true
    }
}
