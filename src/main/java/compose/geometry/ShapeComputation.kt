/*
 * Computes one of several layout values for a DrawScope, chosen by caseIndex on each invoke, and
 * returns it boxed as an Offset, Rect, IntSize, Origin, ScaleFactor, Size or Brush. Nothing is
 * cached: every call rereads the scope's state holders, so the result follows their current
 * values. Packed longs are split the same way throughout, with the high 32 bits as x or width and
 * the low 32 bits as y or height.
 */
package compose.geometry

import app.database.DrawScope
import app.shapes.ShapeMath
import app.story.helpers.ViewUtils
import app.functions.ZeroArgFunction
import app.checks.Preconditions
import log.Offset
import log.Rect
import log.Size
import log.IntSize
import log.IntOffset
import log.ScaleFactor
import log.SizeScaling
import log.Origin
import log.Transform
import log.Brush
import kotlin.jvm.internal.n_2

/**
 * caseIndex is fixed at construction; values 0 through 8 select a computation and any other value
 * falls through to the Brush case.
 */
class ShapeComputation(
    val scope: DrawScope,
    val caseIndex: Int
) : n_2(0), ZeroArgFunction {
    override fun invoke(): Any {
        val scope = scope
        return when (this.caseIndex) {
            0 -> {
                val alignment = scope.alignment
                val contentSize = scope.pivotState.value.packedValue
                // An unspecified content size aligns as a zero size; otherwise width and height
                // are rounded to ints before aligning within scope.size for scope.direction.
                val aligned = alignment.align(
                    if (contentSize != Size.UNSPECIFIED) {
                        ViewUtils.intSizeOf(
                            Preconditions.roundToInt(Size.width(contentSize)),
                            Preconditions.roundToInt(Size.height(contentSize))
                        )
                    } else {
                        IntSize.ZERO
                    },
                    scope.size,
                    scope.direction
                )
                // The aligned result is packed: for x 12 and y 7, aligned shr 32 gives 12 and the
                // low 32 bits give 7.
                Offset(
                    Preconditions.offsetOf(
                        (aligned shr 32).toInt().toFloat(),
                        (aligned and 0xffffffffL).toInt().toFloat()
                    )
                )
            }
            1 -> {
                val left = Offset.x(scope.offset())
                val top = Offset.y(scope.offset())
                val right = Offset.x(scope.offset()) + Size.width(scope.pivotState.value.packedValue)
                val bottom = Offset.y(scope.offset()) + Size.height(scope.pivotState.value.packedValue)
                // Spans from the current offset to offset plus content size, so offset (10, 20)
                // with size (30, 40) gives Rect(10, 20, 40, 60).
                Rect(left, top, right, bottom)
            }
            2 -> ShapeMath.scaleRect(
                scope.rectState.value,
                ViewUtils.toSize(scope.size)
            )
            3 -> Offset(
                Offset.plus(
                    scope.offsetState.value.packedValue,
                    scope.offset()
                )
            )
            4 -> {
                val size = scope.size
                // Bounds cover scope.size from (0, 0) only when both it and fallbackSize are
                // non-empty; otherwise Rect.ZERO is used.
                val contentBounds = if (!ViewUtils.isEmpty(size) && !ViewUtils.isEmpty(scope.fallbackSize)) {
                    Rect(
                        0.0f,
                        0.0f,
                        (size shr 32).toInt().toFloat(),
                        (size and 0xffffffffL).toInt().toFloat()
                    )
                } else {
                    Rect.ZERO
                }
                val origin = IntOffset.ZERO
                val topLeft = Preconditions.offsetOf(contentBounds.left, contentBounds.top)
                // Because contentBounds always starts at (0, 0) and origin is zero, the subtracted
                // offset is (0, 0) before it is combined with offsetB.
                Offset(
                    Preconditions.times(
                        Preconditions.offsetOf(
                            (origin shr 32).toInt() - Offset.x(topLeft),
                            (origin and 0xffffffffL).toInt() - Offset.y(topLeft)
                        ),
                        scope.offsetB.value.packedValue
                    )
                )
            }
            5 -> IntSize(
                ViewUtils.swapSizeIfRotated(
                    0,
                    scope.fallbackSize
                )
            )
            6 -> {
                val size = scope.size
                val containerSize = ViewUtils.toSize(scope.fallbackSize)
                // The centre of fallbackSize is divided by scope.size to give a fractional origin:
                // a fallback of 200 by 100 and a size of 400 by 200 give centre (100, 50) and
                // origin (0.25, 0.25).
                val focalPoint = Preconditions.offsetOf(
                    Size.width(containerSize) / 2.0f,
                    Size.height(containerSize) / 2.0f
                )
                Origin(
                    Transform.origin(
                        Offset.x(focalPoint) / (size shr 32).toInt(),
                        Offset.y(focalPoint) / (size and 0xffffffffL).toInt()
                    )
                )
            }
            7 -> ScaleFactor(
                scope.anchor.computeScale(
                    ViewUtils.toSize(scope.translation.value.packedValue),
                    ViewUtils.toSize(scope.size)
                )
            )
            8 -> Size(
                SizeScaling.times(
                    ViewUtils.toSize(scope.translation.value.packedValue),
                    scope.offsetB.value.packedValue
                )
            )
            else -> {
                // Any caseIndex outside 0 to 8 builds a Brush from offsetB, strokeWidth and
                // brushState with the default transform origin.
                val scale = scope.offsetB.value.packedValue
                val defaultOrigin = Transform.defaultOrigin()
                val offset = scope.strokeWidth.value.packedValue
                val pivot = scope.brushState.value.packedValue
                Brush(scale, offset, 0, defaultOrigin, pivot)
            }
        }
    }
}
