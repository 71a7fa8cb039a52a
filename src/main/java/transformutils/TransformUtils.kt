package transformutils

import com.github.panpf.zoomimage.util.IntSizeCompat
import com.github.panpf.zoomimage.util.OffsetCompat
import com.github.panpf.zoomimage.util.RectCompat
import com.github.panpf.zoomimage.util.TransformCompat
import com.github.panpf.zoomimage.util.toShortString
import com.github.panpf.zoomimage.zoom.AlignmentCompat
import com.github.panpf.zoomimage.zoom.ContainerWhitespace
import com.github.panpf.zoomimage.zoom.ContentScaleCompat
import com.github.panpf.zoomimage.zoom.internal.calculateContentVisibleRect
import com.github.panpf.zoomimage.zoom.internal.calculateUserOffsetBounds
import com.github.panpf.zoomimage.util.plus as plusTransform

/** The zoom engine's transform arithmetic, on the zoom-image library's (left-to-right layout). */
object TransformUtils {
    /** The range the user offset may take at userScale (limitBaseVisibleRect: keep the content's base visible part). */
    fun calculateUserOffsetBounds(
        containerSize: IntSizeCompat, contentSize: IntSizeCompat, contentScale: ContentScaleCompat,
        alignment: AlignmentCompat, rotation: Int, userScale: Float, limitBaseVisibleRect: Boolean
    ): RectCompat = calculateUserOffsetBounds(
        containerSize, contentSize, contentScale, alignment, false, rotation, userScale,
        limitBaseVisibleRect, ContainerWhitespace.Zero
    )

    /** The part of the content, in the content's pixels, that the container shows at userScale and userOffset. */
    fun calculateContentDisplayRect(
        containerSize: IntSizeCompat, contentSize: IntSizeCompat, contentScale: ContentScaleCompat,
        alignment: AlignmentCompat, rotation: Int, userScale: Float, userOffset: OffsetCompat
    ): RectCompat = calculateContentVisibleRect(
        containerSize, contentSize, contentScale, alignment, false, rotation, userScale, userOffset
    )

    /** The base transform followed by the user's. */
    fun plus(base: TransformCompat, user: TransformCompat): TransformCompat = base.plusTransform(user)

    fun toShortString(transform: TransformCompat): String = transform.toShortString()
}
