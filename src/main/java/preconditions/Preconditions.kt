package preconditions

import com.github.panpf.zoomimage.util.OffsetCompat
import kotlin.math.roundToInt

object Preconditions {
    /** The point (x, y). */
    fun packOffset(x: Float, y: Float): OffsetCompat = OffsetCompat(x, y)

    /** The nearest whole pixel. */
    fun round(value: Float): Int = value.roundToInt()
}
