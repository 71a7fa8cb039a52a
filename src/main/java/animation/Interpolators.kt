/*
 * Holds shared interpolator instances and small numeric helpers for blending values between two
 * bounds.
 */
package animation

import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator

import androidx.interpolator.view.animation.FastOutLinearInInterpolator

import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator

object Interpolators {
    @JvmField
    val ZOOM_INTERPOLATOR: LinearInterpolator = LinearInterpolator()
    @JvmField
    val easeIn: FastOutSlowInInterpolator = FastOutSlowInInterpolator()
    @JvmField
    val easeOut: FastOutLinearInInterpolator = FastOutLinearInInterpolator()
    @JvmField
    val easeInOut: LinearOutSlowInInterpolator = LinearOutSlowInInterpolator()
    @JvmField
    val decelerateInterpolator: DecelerateInterpolator = DecelerateInterpolator()

    /** Maps [value] from [inMin]..[inMax] onto [outMin]..[outMax], clamped at both ends. */
    @JvmStatic
    fun mapRange(outMin: Float, outMax: Float, inMin: Float, inMax: Float, value: Float): Float {
        if (value <= inMin) {
            return outMin
        }
        // Example: mapRange(0, 100, 10, 20, 15) gives fraction (15-10)/(20-10) = 0.5, so it
        // returns 50. Inputs at or past either end return the matching bound.
        return if (value >= inMax) {
            outMax
        } else lerp(outMin, outMax, (value - inMin) / (inMax - inMin))
    }

    @JvmStatic
    fun lerp(start: Float, stop: Float, amount: Float): Float {
        return (stop - start) * amount + start
    }

    @JvmStatic
    fun lerpInt(startValue: Int, fraction: Float, endValue: Int): Int {
        // Only the delta is rounded, and Math.round rounds halves up. Example: lerpInt(0, 0.5, 3)
        // rounds 1.5 to 2.
        return startValue + Math.round(fraction * (endValue - startValue))
    }
}
