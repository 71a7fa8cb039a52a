package recorder

import android.animation.ValueAnimator
import android.graphics.Point

/**
 * One circle of the record button: the core ([quarter] null) or a glow circle pushed into a
 * quarter. [amplitude] is how far the sound level grows it; [scale] is its animated size (a
 * fraction of the button's radius), drawn at [point] moved by [offsetX]/[offsetY].
 */
class CircleState(val quarter: Quarter?, val amplitude: Float) {
    var scale: Float = 1f
    var animator: ValueAnimator? = null
    val point = Point()
    var offsetX = 0
    var offsetY = 0
}
