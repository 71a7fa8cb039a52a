/*
 * Draws an animated loading placeholder: a fill in the resource colour and a translucent white
 * gradient band whose position follows an endlessly repeating one-second animator. start and stop
 * drive the animator. Each animation frame stores its fraction and invalidates the drawable, and
 * draw rebuilds the band's gradient from that fraction every time it runs.
 */
package app.live.ui

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Shader
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.animation.LinearInterpolator
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * The loading placeholder of image requests: the base colour with a lighter band sweeping across
 * it from left to right while started.
 */
class ShimmerPlaceholderDrawable(context: Context, @ColorRes colorRes: Int) : Drawable(), Animatable {
    private val baseColor = ContextCompat.getColor(context, colorRes)
    private val basePaint = Paint().apply { color = baseColor }
    private val bandPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var progress = 0f
    private val animator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 1000L
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
        addUpdateListener {
            progress = it.animatedValue as Float
            invalidateSelf()
        }
    }

    override fun draw(canvas: Canvas) {
        val b = bounds
        canvas.drawRect(b, basePaint)
        val width = b.width().toFloat()
        // With zero width only the base fill is drawn, because the band's gradient needs a
        // positive span.
        if (width <= 0f) return
        // The band is half the width and travels from fully left of the bounds to fully right.
        val left = b.left - width / 2 + progress * width * 1.5f
        val highlight = Color.argb(96, 255, 255, 255)
        bandPaint.shader = LinearGradient(
            left, 0f, left + width / 2, 0f,
            intArrayOf(Color.TRANSPARENT, highlight, Color.TRANSPARENT),
            null,
            Shader.TileMode.CLAMP
        )
        canvas.drawRect(b, bandPaint)
    }

    override fun start() {
        // The guard keeps a second start from restarting the sweep at the left edge.
        if (!animator.isStarted) animator.start()
    }

    override fun stop() {
        animator.cancel()
    }

    override fun isRunning(): Boolean = animator.isRunning

    override fun setAlpha(alpha: Int) {
        // Alpha reaches only the base paint; the band keeps its own fixed translucency.
        basePaint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        basePaint.colorFilter = colorFilter
        bandPaint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
