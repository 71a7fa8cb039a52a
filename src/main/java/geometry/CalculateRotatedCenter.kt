package geometry

import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.util.SizeF

/** The story video editor's name for [rotatedCenter]. */
fun calculateRotatedCenter(hitRect: Rect, size: SizeF, bounds: RectF, degrees: Float): PointF =
    rotatedCenter(hitRect, size, bounds, degrees)
