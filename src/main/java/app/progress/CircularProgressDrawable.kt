/*
 * Draws an indeterminate progress spinner: an arc that grows and shrinks while turning, with an
 * optional arrowhead at its end. One ValueAnimator running 0 to 1 and repeating forever feeds
 * updateRing, which writes trim and rotation values into the shared RingState and sets the canvas
 * rotation that draw reads. At each repeat the finished values become the next pass's starting
 * point and the colour index advances. start either plays a short restart pass that shrinks an arc
 * still on screen before the normal loop, or resets the ring and begins directly; stop cancels the
 * animator and clears all of it.
 */
package app.progress

import android.animation.Animator
import android.animation.ValueAnimator
import android.animation.ValueAnimator.AnimatorUpdateListener
import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.animation.LinearInterpolator
import interpolator.ShapeInterpolator
import kotlin.math.floor

class CircularProgressDrawable(context: Context) : Drawable(), Animatable {
    private val resources: Resources
    private val animator: ValueAnimator
    /**
     * Degrees the whole canvas is turned in draw, set by updateRing from startRotation and the
     * pass progress.
     */
    private var rotation = 0f
    private var startRotation = 0f
    private val state: RingState
    /**
     * True only during the restart pass set up by start; onAnimationRepeat clears it and switches
     * to the normal loop.
     */
    private var restarting = false

    init {
        resources = context.resources

        state = RingState()
        state.colors = COLORS
        state.setColorIndex(0)
        // These widths are raw pixels until setSize or setDimensions scales them by screen
        // density.
        state.strokeWidth = STROKE_WIDTH
        state.strokePaint.strokeWidth = STROKE_WIDTH
        invalidateSelf()

        animator = ValueAnimator.ofFloat(0f, 1f)
        animator.addUpdateListener(object : AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                val input = animation.animatedValue as Float
                // force is false here, so a frame at exactly 1 is skipped; onAnimationRepeat
                // applies the end values itself with force true.
                updateRing(input, state, false)
                invalidateSelf()
            }
        })
        animator.repeatCount = ValueAnimator.INFINITE
        animator.repeatMode = ValueAnimator.RESTART
        animator.interpolator = LINEAR_INTERPOLATOR
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {}

            override fun onAnimationCancel(animation: Animator) {}

            // Applies the pass's end values, then makes them the start of the next pass so the arc
            // continues without a jump.
            override fun onAnimationRepeat(animation: Animator) {
                updateRing(1f, state, true)
                state.startingRotation = state.ringRotation
                // After a restart pass the animator starts again from 0 with the full duration,
                // leaving colour and startRotation unchanged.
                if (restarting) {
                    restarting = false
                    state.previousTrimStart = state.trimStart
                    state.previousTrimEnd = state.trimEnd
                    animation.cancel();
                    animation.duration = ANIMATION_DURATION.toLong()
                    animation.start()
                } else {
                    state.previousTrimStart = state.trimStart
                    state.previousTrimEnd = state.trimEnd
                    state.startingRotation = state.ringRotation
                    // The colour index wraps with the colour count; with the single colour in
                    // COLORS it stays 0.
                    state.setColorIndex((state.colorIndex + 1) % state.colors.size)
                    startRotation = (startRotation + 1f) % 5f
                }
            }
        })
    }

    /**
     * Maps pass progress t in 0..1 onto the ring. In a restart pass it shrinks the current arc
     * toward its end and turns it forward; otherwise the first half stretches the arc's end away
     * from its start and the second half pulls the start after it. If the shape value runs from 0
     * to 1, the start ends each pass 0.78 of a turn further on (MAX − 2 × MIN).
     */
    fun updateRing(interpolatedTime: Float, ring: RingState, force: Boolean) {
        if (restarting) {
            updateRingColor(interpolatedTime, ring)
            // targetRotation is floor(startingRotation / 0.8) + 1: startingRotation 0.42 gives
            // 0.525, floor 0, target 1.0, while 0.9 gives 1.125, floor 1, target 2.0.
            val targetRotation =
                (floor((ring.startingRotation / (0.8f)).toDouble()) + 1.0f).toFloat()
            val originalStart = ring.previousTrimStart
            val originalEnd = ring.previousTrimEnd
            // The start moves toward originalEnd minus MIN_PROGRESS_ARC, so the arc shrinks to
            // that minimum without vanishing. Example: previous trims 0.2 and 0.7 give start 0.445
            // at t = 0.5 and 0.69 at t = 1, leaving 0.01.
            ring.trimStart = originalStart + (originalEnd - MIN_PROGRESS_ARC - originalStart) * interpolatedTime
            ring.trimEnd = originalEnd
            ring.ringRotation =
                ring.startingRotation + (targetRotation - ring.startingRotation) * interpolatedTime
            // Returning here leaves this.rotation untouched, so the canvas does not turn during a
            // restart pass.
            return
        }
        if (interpolatedTime != 1.0f || force) {
            val startTrim: Float
            val endTrim: Float
            val rotation = ring.startingRotation
            val interpolator = SHAPE_INTERPOLATOR
            if (interpolatedTime < 0.5f) {
                startTrim = ring.previousTrimStart
                // Arc length is MIN_PROGRESS_ARC plus the shape value times (MAX − MIN), measured
                // from the fixed previous start; a shape value of 0.5 gives 0.01 + 0.5 × 0.79 =
                // 0.405.
                endTrim = (startTrim
                        + (interpolator.getInterpolation(interpolatedTime / 0.5f)
                    * (MAX_PROGRESS_ARC
                        - MIN_PROGRESS_ARC)
                        + MIN_PROGRESS_ARC))
            } else {
                // The end is held where the first half leaves it at a shape value of 1, and the
                // start catches up until only MIN_PROGRESS_ARC separates them once the shape value
                // reaches 1.
                endTrim = ring.previousTrimStart + (MAX_PROGRESS_ARC - MIN_PROGRESS_ARC)
                startTrim = (endTrim - ((MAX_PROGRESS_ARC
                        - MIN_PROGRESS_ARC)
                        * (1.0f - interpolator.getInterpolation((interpolatedTime - 0.5f) / 0.5f))
                        + MIN_PROGRESS_ARC))
            }
            // ringRotation gains about 0.21 of a turn per pass on top of the pass's starting
            // rotation, and onAnimationRepeat carries the total forward.
            val rotationTranslation = 0.20999998f * interpolatedTime + rotation
            // The whole canvas turns up to 216 degrees per pass. startRotation counts passes and
            // wraps at 5, since five passes make three whole turns.
            val normalizedLength = (interpolatedTime + startRotation) * 216.0f
            ring.trimStart = startTrim
            ring.trimEnd = endTrim
            ring.ringRotation = rotationTranslation
            this.rotation = normalizedLength
        }
    }

    /**
     * Only LARGE selects the large set; any other value uses the default dimensions.
     */
    fun setSize(sizeOption: Int) {
        if (sizeOption == LARGE) {
            setDimensions(CIRCLE_LARGE, LARGE_WIDTH, ARROW_WIDTH_LARGE, ARROW_HEIGHT_LARGE)
        } else {
            setDimensions(CIRCLE_DIAMETER, DEFAULT_STROKE_WIDTH, ARROW_WIDTH, ARROW_HEIGHT)
        }
        invalidateSelf()
    }

    /**
     * Multiplies each input by display density, so a stroke of 2.5 at density 3 becomes 7.5 px;
     * arrow sizes are truncated to whole pixels. The colour index is also reset.
     */
    fun setDimensions(
        centerRadius: Float,
        strokeWidth: Float,
        arrowWidth: Float,
        arrowHeight: Float
    ) {
        val metrics = resources.displayMetrics
        val screenDensity = metrics.density

        val strokeWidthPx = strokeWidth * screenDensity
        state.strokeWidth = strokeWidthPx
        state.strokePaint.strokeWidth = strokeWidthPx

        state.centerRadius = centerRadius * screenDensity
        state.setColorIndex(0)
        state.arrowWidth = (arrowWidth * screenDensity).toInt()
        state.arrowHeight = (arrowHeight * screenDensity).toInt()
    }

    override fun draw(canvas: Canvas) {
        val bounds = bounds
        canvas.save()
        // The whole canvas is turned about the bounds' centre, and the matching restore is the
        // last step of draw.
        canvas.rotate(rotation, bounds.exactCenterX(), bounds.exactCenterY())
        val ring = state
        val arcBounds = ring.bounds
        var currentRadius = ring.centerRadius
        // With a positive centerRadius the radius is that plus half the stroke; otherwise the ring
        // fits the bounds, leaving room for the wider of half the arrow and half the stroke.
        // Example: 100 × 80 bounds, stroke 5 and arrow 20 at scale 1 give 40 − max(10, 2.5) = 30.
        currentRadius =
            if (currentRadius > 0) currentRadius + ring.strokeWidth / 2f else (Math.min(
                bounds.width(), bounds.height()
            ) / 2f - Math.max(
                (ring.arrowWidth * ring.arrowScale / 2f), ring.strokeWidth / 2f
            ))
        // Kotlin's indexed assignment calls set(left, top, right, bottom) here, centring a square
        // of side 2 × radius in the bounds.
        arcBounds[bounds.centerX() - currentRadius, bounds.centerY() - currentRadius, bounds
            .centerX() + currentRadius] = bounds.centerY() + currentRadius

        // draw
        val startAngle: Float = (ring.trimStart + ring.ringRotation) * 360f
        val endAngle: Float = (ring.trimEnd + ring.ringRotation) * 360f
        val sweepAngle = endAngle - startAngle

        val paint = ring.strokePaint
        paint.color = ring.currentColor
        paint.alpha = ring.alpha

        val inset = ring.strokeWidth / 2f
        // Shrinking by half the stroke puts the background circle's edge at the inner edge of the
        // arc's stroke; the inset is undone before drawArc.
        arcBounds.inset(inset, inset)
        canvas.drawCircle(arcBounds.centerX(), arcBounds.centerY(), arcBounds.width() / 2f, ring
            .backgroundPaint)
        arcBounds.inset(-inset, -inset)
        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, paint)

        // The path is created once and reset on later frames. It is a triangle arrowWidth ×
        // arrowScale wide and arrowHeight × arrowScale tall, centred on the radius at angle 0 and
        // half a stroke below the centre line, then turned to the arc's end angle by the canvas
        // rotation below.
        if (ring.showArrow) {
            var arrow = ring.arrowPath
            if (arrow == null) {
                arrow = Path()
                arrow.fillType = Path.FillType.EVEN_ODD
                ring.arrowPath = arrow
            } else {
                // clear the path
                arrow.reset()
            }

            val x = (Math.min(arcBounds.width(), arcBounds.height())
                    / 2f)
            val inset = ring.arrowWidth * ring.arrowScale / 2f
            arrow.moveTo(0f, 0f)
            arrow.lineTo(ring.arrowWidth * ring.arrowScale, 0f)
            arrow.lineTo(
                ring.arrowWidth * ring.arrowScale / 2,
                (ring.arrowHeight
                        * ring.arrowScale).toFloat()
            )
            arrow.offset((x + arcBounds.centerX() - inset), (arcBounds.centerY()
                    + ring.strokeWidth / 2f))
            arrow.close()

            // The arrow takes the arc's colour and alpha.
            val arrowPaint = ring.arrowPaint
            arrowPaint.color = ring.currentColor
            arrowPaint.alpha = ring.alpha

            canvas.save()
            canvas.rotate(
                startAngle + sweepAngle, arcBounds.centerX(),
                arcBounds.centerY()
            )
            // Draw the arrowhead.
            canvas.drawPath(arrow, arrowPaint)
            canvas.restore()
        }
        canvas.restore()
    }

    override fun setAlpha(alpha: Int) {
        state.alpha = alpha
        invalidateSelf()
    }

    override fun getAlpha(): Int {
        return state.alpha
    }

    /**
     * Only the stroke paint gets the filter; the arrow and background paints keep theirs.
     */
    override fun setColorFilter(colorFilter: ColorFilter?) {
        state.strokePaint.colorFilter = colorFilter
        invalidateSelf()
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    /**
     * Snapshots the current trims and rotation as the next pass's start. If an arc is visible
     * (trims differ) it runs the restart pass; otherwise it zeroes the ring and starts the normal
     * loop. Neither branch resets rotation or startRotation; stop does.
     */
    override fun start() {
        animator.cancel()
        state.previousTrimStart = state.trimStart
        val trimStart = state.previousTrimStart
        state.previousTrimEnd = state.trimEnd
        val trimEnd = state.previousTrimEnd
        state.startingRotation = state.ringRotation
        if (trimEnd != trimStart) {
            restarting = true
            animator.duration = RESTART_ANIMATION_DURATION.toLong()
            animator.start()
        } else {
            state.setColorIndex(0)
            state.previousTrimStart = 0f
            state.previousTrimEnd = 0f
            state.startingRotation = 0f
            state.trimStart = 0f
            state.trimEnd = 0f
            state.ringRotation = 0f
            animator.duration = ANIMATION_DURATION.toLong()
            animator.start()
        }
    }

    /**
     * Clears everything start and the passes leave behind, including canvas rotation and the pass
     * counter, and redraws once with a zero-length arc.
     */
    override fun stop() {
        animator.cancel()
        rotation = 0f
        startRotation = 0f
        val ring = state
        if (ring.showArrow) {
            ring.showArrow = false
        }
        ring.setColorIndex(0)
        ring.previousTrimStart = 0f
        ring.previousTrimEnd = 0f
        ring.startingRotation = 0f
        ring.trimStart = 0f
        ring.trimEnd = 0f
        ring.ringRotation = 0f
        invalidateSelf()
    }

    override fun isRunning(): Boolean {
        return animator.isRunning()
    }

    companion object {
        /**
         * Size option accepted by setSize.
         */
        const val LARGE = 0

        private const val STROKE_WIDTH = 2.5f
        private const val MIN_PROGRESS_ARC = 0.01f
        private const val MAX_PROGRESS_ARC = 0.8f
        /**
         * Colours blend only in the last quarter of a pass, from t = 0.75 to 1.
         */
        private const val COLOR_CHANGE_OFFSET = 0.75f
        private const val ANIMATION_DURATION = 1332
        /**
         * The restart pass lasts half a normal pass.
         */
        private const val RESTART_ANIMATION_DURATION = 666

        private const val CIRCLE_LARGE = 11f
        private const val LARGE_WIDTH = 3f
        private const val ARROW_WIDTH_LARGE = 12f
        private const val ARROW_HEIGHT_LARGE = 6f
        private const val CIRCLE_DIAMETER = 7.5f
        private const val DEFAULT_STROKE_WIDTH = 2.5f
        private const val ARROW_WIDTH = 10f
        private const val ARROW_HEIGHT = 5f

        val LINEAR_INTERPOLATOR = LinearInterpolator()

        // Shapes how the arc grows and shrinks over one animation cycle.
        val SHAPE_INTERPOLATOR = ShapeInterpolator(1)

        /**
         * Above COLOR_CHANGE_OFFSET it blends from the current colour to the next, channel by
         * channel; at or below it the current colour is used. Example: t = 0.875 gives fraction
         * 0.5, so a channel going from 0 to 200 becomes 100. Within this class it is called only
         * from the restart branch of updateRing.
         */
        fun updateRingColor(interpolatedTime: Float, ring: RingState) {
            if (interpolatedTime > COLOR_CHANGE_OFFSET) {
                val fraction = (interpolatedTime - COLOR_CHANGE_OFFSET) / 0.25f
                val currentColorIndex = ring.colorIndex
                val colors = ring.colors
                val startColor = colors[currentColorIndex]
                val endColor: Int =
                    colors[(currentColorIndex + 1) % colors.size]

                // Masking with 0xff after the shift keeps each channel in 0..255; without it, shr
                // on a colour int with the top bit set would carry sign bits into alpha.
                val startA = startColor shr 24 and 0xff
                val startR = startColor shr 16 and 0xff
                val startG = startColor shr 8 and 0xff
                val startB = startColor and 0xff

                val endA = endColor shr 24 and 0xff
                val endR = endColor shr 16 and 0xff
                val endG = endColor shr 8 and 0xff
                val endB = endColor and 0xff

                // toInt truncates each blended channel toward zero before the channels are packed
                // back together.
                ring.currentColor =
                    ((startA + ((endA - startA) * fraction).toInt()) shl 24) or
                            ((startR + ((endR - startR) * fraction).toInt()) shl 16) or
                            ((startG + ((endG - startG) * fraction).toInt()) shl 8) or
                            (startB + ((endB - startB) * fraction).toInt())
            } else {
                ring.currentColor = ring.colors[ring.colorIndex]
            }
        }

        /**
         * With this single colour, each blend runs from black to black.
         */
        val COLORS: IntArray = intArrayOf(Color.BLACK)
    }
}
