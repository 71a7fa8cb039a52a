package mathutils

import kotlin.math.pow
import kotlin.math.roundToLong

object MathUtils {
    /** The value rounded to the given number of decimals: format(1, 1.26f) is 1.3f. */
    fun format(decimals: Int, value: Float): Float {
        val factor = 10.0.pow(decimals)
        return ((value * factor).roundToLong() / factor).toFloat()
    }
}
