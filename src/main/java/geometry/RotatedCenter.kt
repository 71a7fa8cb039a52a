package geometry

import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.util.SizeF

/**
 * Where the centre of [bounds] lands in the parent: [bounds] is given inside a box of [size] whose
 * centre is the centre of [hitRect] and which is rotated by [degrees] around that centre.
 */
fun rotatedCenter(hitRect: Rect, size: SizeF, bounds: RectF, degrees: Float): PointF {
    val dx = bounds.centerX() - size.width / 2f
    val dy = bounds.centerY() - size.height / 2f
    val radians = Math.toRadians(degrees.toDouble())
    val cos = Math.cos(radians).toFloat()
    val sin = Math.sin(radians).toFloat()
    return PointF(hitRect.exactCenterX() + dx * cos - dy * sin, hitRect.exactCenterY() + dx * sin + dy * cos)
}
