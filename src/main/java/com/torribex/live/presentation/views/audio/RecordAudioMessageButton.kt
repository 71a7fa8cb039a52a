/*
 * Draws a round record button that shows one icon per recording state. While recording, it also
 * draws a gradient-filled main circle and three translucent glow circles, whose scale is animated
 * from the incoming sound level. The constructor reads radius, colours and icons from styled
 * attributes; onMeasure sizes the view from the radius, and onLayout places the circles around the
 * pivot and centres the icons. setSoundRate retargets each circle's animator inside one shared
 * AnimatorSet. recordingState moves from IDLE to RECORDING_UNLOCKED to RECORDING_LOCKED and back
 * to IDLE on stop or cancel, and each change triggers a redraw.
 */
package com.torribex.live.presentation.views.audio

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import circles.CircleUpdateAnimator
import com.torribex.live.R
import androidx.core.content.ContextCompat as ColorResolver
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sqrt
import listeners.CircleUpdateListener
import recorder.CircleState
import recorder.IRecordAudioListener
import recorder.IRecordAudioMessage
import recorder.Quarter
import recorder.Randomizer
import recorder.RecordingStatus
import recorder.ShaderConstants

class RecordAudioMessageButton : View, IRecordAudioMessage {

    private val randomizer = Randomizer()
    private val fillPaint = Paint(FLAG).apply { style = Paint.Style.FILL }
    private val glowPaint = Paint(FLAG).apply { style = Paint.Style.FILL }
    private val shaderMatrix = Matrix()
    private val bounds = Rect()
    /**
     * Index 0 has no quarter and is drawn as the main gradient circle; the other three are glow
     * circles, one per quarter. onLayout walks exactly four entries, matching MAX_POSSIBLE_STATES.
     */
    private val circleAnimator = CircleUpdateAnimator(this, arrayOf(
        CircleState(null, 0.6f),
        CircleState(Quarter.FIRST, 1.0f),
        CircleState(Quarter.SECOND, 1.05f),
        CircleState(Quarter.THIRD, 1.1f),
    ))
    private val animatorSet = AnimatorSet().apply { interpolator = AccelerateDecelerateInterpolator() }
    private val idleDrawable: Drawable?
    private val unlockedDrawable: Drawable?
    private val lockedDrawable: Drawable?

    var recordingState: RecordingStatus = RecordingStatus.IDLE
        /**
         * Private setter: outside code changes the state only through startRecording,
         * lockRecording, stopRecording and cancelRecording, and every change redraws the icon.
         */
        private set(value) {
            field = value
            invalidate()
        }

    /**
     * Listener
     */
    override var audioRecordingListener: IRecordAudioListener? = null

    /**
     * Constructor - Validations
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val ta = context.theme.obtainStyledAttributes(attrs, R.styleable.RecordAudioMessageButton, 0, 0)
        // Index 5 is read below as the radius and has no usable default, so a layout that omits it
        // fails at inflation.
        if (!ta.hasValue(5)) {
            throw IllegalArgumentException("Attribute not defined in set.")
        }
        // Order matters: radius and mainColor must be assigned before mainColorEnd, because its
        // setter builds the gradient from both.
        radius = ta.getDimensionPixelSize(5, 0)
        mainColor = ta.getColor(3, ColorResolver.getColor(context, R.color.record_button_main))
        mainColorEnd = ta.getColor(4, ColorResolver.getColor(context, R.color.link_blue))
        idleDrawable = ta.getDrawable(2)
        unlockedDrawable = ta.getDrawable(0)
        lockedDrawable = ta.getDrawable(1)
    }

    override fun startRecording() {
        if (recordingState == RecordingStatus.IDLE) {
            recordingState = RecordingStatus.RECORDING_UNLOCKED
        }
    }

    /**
     * Public Operations
     */
    override fun setSoundRate(rate: Int) {
        // Sound samples that arrive while idle are dropped, so no circle animates before
        // startRecording.
        if (recordingState == RecordingStatus.IDLE) return
        with(animatorSet) {
            // Stopping the running set first makes each new sample start from the circle's current
            // scale instead of waiting for the previous animation to finish.
            cancel()
            // Maps the level onto 0..1 by square root. For example, rate 8192 gives sqrt(8192 /
            // 32767), about 0.5, so a circle's target scale becomes amplitude * 0.5 + 1 plus its
            // jitter.
            val decibels = sqrt(rate.toFloat() / Short.MAX_VALUE)
            with(circleAnimator) {
                val circleArray = circles as Array<CircleState>
                for (circle in circleArray) {
                    var randomVariation = 0f
                    val button = view as RecordAudioMessageButton
                    if (circle.quarter != null) {
                        // Only glow circles get a Gaussian jitter with standard deviation 0.05, so
                        // the main circle follows the level exactly.
                        randomVariation += button.randomizer.random.nextGaussian().toFloat() * 0.05f
                    }
                    // The first sample for a circle only creates its animator over 0.4 to 1.0 and
                    // attaches the update listener; later samples retarget it from the current
                    // scale.
                    if (circle.animator == null) {
                        ValueAnimator.ofFloat(0.4f, 1.0f).apply {
                            addUpdateListener(CircleUpdateListener(circle, 2, button))
                        }.also { circle.animator = it }
                    } else {
                        circle.animator?.setFloatValues(circle.scale, circle.amplitude * decibels + 1 + randomVariation)
                    }
                }
                // The list is filled once, after the first pass has created every circle's
                // animator, and is reused by playTogether on each later sample.
                if ((animators as List<*>).isEmpty()) {
                    animators = circleArray.mapNotNull(CircleState::animator)
                }
            }
            duration = 150
            playTogether(circleAnimator.animators as Collection<Animator>)
            start()
        }
    }

    override fun cancelRecording() {
        if (recordingState == RecordingStatus.IDLE) return
        recordingState = RecordingStatus.IDLE
        // Listeners are removed before cancel, so cancelling the set notifies none of them.
        animatorSet.removeAllListeners()
        animatorSet.cancel()
        circleAnimator.stop()
    }

    override fun stopRecording() {
        if (recordingState == RecordingStatus.IDLE) return
        recordingState = RecordingStatus.IDLE
        animatorSet.removeAllListeners()
        animatorSet.cancel()
        circleAnimator.stop()
    }

    /**
     * Locking works only from an unlocked recording; from idle or an already locked state the call
     * does nothing.
     */
    fun lockRecording() {
        if (recordingState == RecordingStatus.RECORDING_UNLOCKED) {
            recordingState = RecordingStatus.RECORDING_LOCKED
        }
    }

    /**
     * Properties
     */
    var mainColor: Int = 0
        set(color) {
            field = color
            fillPaint.color = mainColor
            // Glow alpha is the main colour's alpha times MAX_GLOW_ALPHA: an opaque colour (255)
            // gives 51.
            glowPaint.color = Color.argb(
                (Color.alpha(mainColor) * MAX_GLOW_ALPHA).roundToInt(),
                Color.red(mainColor), Color.green(mainColor), Color.blue(mainColor)
            )
            invalidate()
        }

    var mainColorEnd: Int = 0
        set(color) {
            field = color
            // The diagonal gradient spans from minus to plus radius / gradientScale on both axes
            // and repeats beyond that; onDraw scales it about each main circle's centre.
            fillPaint.shader = LinearGradient(
                -radius.toFloat() / ShaderConstants.gradientScale,
                -radius.toFloat() / ShaderConstants.gradientScale,
                +radius.toFloat() / ShaderConstants.gradientScale,
                +radius.toFloat() / ShaderConstants.gradientScale,
                mainColor, mainColorEnd, Shader.TileMode.REPEAT
            )
            invalidate()
        }

    var radius: Int = 0
        set(radius) {
            field = radius
            requestLayout()
        }

    override val view: View
        get() = this

    /**
     * Rendering
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Draw bouncing circles
        when (recordingState) {
            RecordingStatus.RECORDING_UNLOCKED,
            RecordingStatus.RECORDING_LOCKED -> {
                // Reversed so the glow circles are painted first and the main circle, index 0, is
                // painted last, on top of them.
                val circles = (circleAnimator.circles as Array<CircleState>).toMutableList().apply { reverse() }
                for (circle in circles) {
                    // The centre is the pivot stored in onLayout plus the circle's random quarter
                    // offset; the main circle's offset is zero.
                    val cx = (circle.point.x + circle.offsetX).toFloat()
                    val cy = (circle.point.y + circle.offsetY).toFloat()
                    val cr = radius.toFloat() * circle.scale
                    if (circle.quarter == null) {
                        // The shader is scaled about the circle centre by the same factor as the
                        // radius, so the gradient grows with the circle.
                        shaderMatrix.apply {
                            setScale(circle.scale, circle.scale, cx, cy)
                        }.also(fillPaint.shader::setLocalMatrix)
                        canvas.drawCircle(cx, cy, cr, fillPaint)
                    } else {
                        canvas.drawCircle(cx, cy, cr, glowPaint)
                    }
                }
            }
            else -> { /* NO-OP */ }
        }
        // Draw icon depending on the current state
        when (recordingState) {
            // Icons are drawn after the circles so they stay on top. A missing drawable attribute
            // leaves that state without an icon.
            RecordingStatus.IDLE -> {
                idleDrawable?.draw(canvas)
            }
            RecordingStatus.RECORDING_UNLOCKED -> {
                unlockedDrawable?.draw(canvas)
            }
            RecordingStatus.RECORDING_LOCKED -> {
                lockedDrawable?.draw(canvas)
            }
        }
    }

    /**
     * Layout
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Example: radius 40 with padding 8 on each side asks for 96 x 96, which resolveSize then
        // fits to the parent's measure spec.
        val desiredWidth = paddingLeft + paddingRight + 2 * radius
        val desiredHeight = paddingTop + paddingBottom + 2 * radius
        val width = resolveSize(desiredWidth, widthMeasureSpec)
        val height = resolveSize(desiredHeight, heightMeasureSpec)
        setMeasuredDimension(width, height)
    }

    private fun setupIntrinsicBounds(drawable: Drawable) {
        // Centres the drawable at its intrinsic size: a view 96 wide and an icon 24 wide give left
        // 36 and right 60. The same Rect is reused for all three icons.
        bounds.left = (width - drawable.intrinsicWidth) / 2
        bounds.right = bounds.left + drawable.intrinsicWidth
        bounds.top = (height - drawable.intrinsicHeight) / 2
        bounds.bottom = bounds.top + drawable.intrinsicHeight
        drawable.bounds = bounds
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        with(circleAnimator) {
            val circleArray = circles as Array<CircleState>
            // Offsets are picked at random again on every layout pass, so the glow circles shift
            // after each relayout.
            for (index in 0 until MAX_POSSIBLE_STATES) {
                val circle = circleArray[index]
                val quarter = circle.quarter
                val offsets = if (quarter == null) 0 to 0 else {
                    // Random angle inside the quarter, scaled to a fraction of the radius
                    val angleRange = randomizer.angleRange
                    val margin = angleRange / 12
                    // Gives an angle from margin up to angleRange / 2 - margin, which keeps it one
                    // twelfth of the range away from both ends of 0..angleRange / 2.
                    val angle = (angleRange / 2 - margin - margin) * randomizer.random.nextFloat() + margin
                    val circleRadius = radius.toFloat()
                    // Offsets are 30 percent of the radius. Radius 40 with cos 0.8 and sin 0.6
                    // gives cosX 9 and sinY 7 after truncation, so FIRST yields (9, -7).
                    val cosX = (cos(angle.toDouble()).toFloat() * circleRadius * 0.3f).toInt()
                    val sinY = (circleRadius * sin(angle.toDouble()).toFloat() * 0.3f).toInt()
                    // Screen y grows downward, so FIRST points up-right, SECOND up-left, THIRD
                    // down-left and FOURTH down-right.
                    when (quarter) {
                        Quarter.FIRST -> cosX to -sinY
                        Quarter.SECOND -> -cosX to -sinY
                        Quarter.THIRD -> -cosX to sinY
                        Quarter.FOURTH -> cosX to sinY
                    }
                }
                circle.apply {
                    point.x = this@RecordAudioMessageButton.pivotX.toInt()
                    point.y = this@RecordAudioMessageButton.pivotY.toInt()
                    offsetX = offsets.first
                    offsetY = offsets.second
                }
            }
        }
        idleDrawable?.let { setupIntrinsicBounds(it) }
        unlockedDrawable?.let { setupIntrinsicBounds(it) }
        lockedDrawable?.let { setupIntrinsicBounds(it) }
    }

    /**
     * Constants
     */
    companion object {

        /**
         * Paint flags for the circles.
         */
        private val FLAG = Paint.ANTI_ALIAS_FLAG

        /**
         * Number of animated circles.
         */
        private const val MAX_POSSIBLE_STATES = 4

        /**
         * Alpha factor of the glow circles relative to the main color.
         */
        private const val MAX_GLOW_ALPHA = 0.2f

    }

}
