package app.story.helpers

import com.github.panpf.zoomimage.util.IntSizeCompat
import com.github.panpf.zoomimage.util.SizeCompat
import com.github.panpf.zoomimage.util.isEmpty as isEmptySize
import com.github.panpf.zoomimage.util.rotate as rotateSize
import com.github.panpf.zoomimage.util.toShortString
import com.github.panpf.zoomimage.util.toSize as toFloatSize
import mathutils.MathUtils

/** The zoom engine's size helpers, on the zoom-image library's sizes. */
object ViewUtils {
    fun isEmpty(size: IntSizeCompat): Boolean = size.isEmptySize()

    /** The size turned by rotation degrees (90 and 270 swap width and height). */
    fun rotate(rotation: Int, size: IntSizeCompat): IntSizeCompat = size.rotateSize(rotation)

    fun toSize(size: IntSizeCompat): SizeCompat = size.toFloatSize()

    fun intSize(width: Int, height: Int): IntSizeCompat = IntSizeCompat(width, height)

    fun formatSize(size: IntSizeCompat): String = size.toShortString()

    fun format(decimals: Int, value: Float): Float = MathUtils.format(decimals, value)
}
