package zoomcore

import com.github.panpf.zoomimage.util.IntOffsetCompat
import com.github.panpf.zoomimage.util.IntRectCompat
import com.github.panpf.zoomimage.util.IntSizeCompat
import com.github.panpf.zoomimage.util.OffsetCompat
import com.github.panpf.zoomimage.util.RectCompat
import com.github.panpf.zoomimage.util.ScaleFactorCompat
import com.github.panpf.zoomimage.util.TransformCompat

/** The zoom engine's geometry types are the zoom-image library's. */
typealias PackedSize = IntSizeCompat
typealias PackedPoint = OffsetCompat
typealias PackedIntPoint = IntOffsetCompat
typealias ScaleFactor = ScaleFactorCompat
typealias ZoomTransform = TransformCompat
typealias FloatBounds = RectCompat
typealias Bounds = IntRectCompat

/** A scale factor of scaleX by scaleY, as the library's ScaleFactorCompat(scaleX, scaleY). */
fun ScaleFactor(scaleX: Float, scaleY: Float): ScaleFactorCompat = ScaleFactorCompat(scaleX, scaleY)
