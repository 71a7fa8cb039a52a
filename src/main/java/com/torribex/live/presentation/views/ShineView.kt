/*
 * Container that clips its children to the background outline and can sweep a rotated shine strip
 * across them. The strip is created with the view but is sized and added only on the first size
 * change. startShine and stopShine drive its animation. onMeasure sizes the container from its
 * first child.
 */
package com.torribex.live.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.core.view.children
import com.torribex.live.R
import kotlin.math.min
import kotlin.math.sin
import viewsupport.NewMessageEvent

class ShineView @JvmOverloads
constructor(context: Context, set: AttributeSet?) : FrameLayout(context, set) {

    // The strip starts hidden and is tilted, so its layout size must exceed the view height to
    // cover it once rotated.
    private val shineView = View(context).apply {
        setBackgroundResource(R.drawable.shine_bg)
        rotation = 20f
        visibility = GONE
    }

    init {
        // Clipping to the background outline keeps the rotated strip inside the background's
        // shape.
        outlineProvider = ViewOutlineProvider.BACKGROUND
        clipToOutline = true
    }

    fun startShine(hideAfter: Boolean) {
        val animation = shineView.animation
        // A call while the animation is already running returns without restarting it.
        if (animation != null && animation.hasStarted()) {
            return
        }
        shineView.visibility = View.VISIBLE
        val animation2 = AnimationUtils.loadAnimation(context, R.anim.anim_tabbar_notification_shine)
        shineView.startAnimation(animation2)
        // The listener is given hideAfter and this view, so what happens when the animation ends
        // depends on the caller's flag.
        animation2.setAnimationListener(NewMessageEvent(hideAfter, this, animation2))
    }

    fun stopShine() {
        // The listener is detached first so that clearing the animation does not deliver its
        // callbacks.
        shineView.animation?.setAnimationListener(null)
        shineView.clearAnimation()
        shineView.visibility = GONE
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        var widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        var heightSize = MeasureSpec.getSize(heightMeasureSpec)
        // The size follows child 0, while every visible child is still measured so that each can
        // lay itself out.
        val childAt = getChildAt(DEFAULT_VALUE)
        for (child in children) {
            if (child.visibility == View.VISIBLE) {
                measureChildWithMargins(
                    child,
                    widthMeasureSpec,
                    DEFAULT_VALUE,
                    heightMeasureSpec,
                    DEFAULT_VALUE
                )
            }
        }
        // With the view or child 0 gone, or no children at all, the size is 0 by 0.
        if (visibility != GONE && (childAt != null && childAt.visibility != GONE)) {
            widthSize = when (widthMode) {
                // Example: an AT_MOST 300 width with a 120-wide child gives 120; EXACTLY 300 gives
                // 300; UNSPECIFIED gives 120.
                MeasureSpec.AT_MOST -> {
                    min(childAt.measuredWidth, widthSize)
                }
                MeasureSpec.EXACTLY -> {
                    widthSize
                }
                else -> {
                    childAt.measuredWidth
                }
            }
            heightSize = when (heightMode) {
                MeasureSpec.AT_MOST -> {
                    min(childAt.measuredHeight, heightSize)
                }
                MeasureSpec.EXACTLY -> {
                    heightSize
                }
                else -> {
                    childAt.measuredHeight
                }
            }
            setMeasuredDimension(widthSize, heightSize)
            return
        }
        setMeasuredDimension(DEFAULT_VALUE, DEFAULT_VALUE)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // On first layout, size the rotated shine strip and shift it up so it covers the top edge
        if (oldw == 0 && oldh == 0) {
            val context = context
            val size = context.resources.getDimensionPixelSize(R.dimen.shine_width)
            val float = sin(0.3490658503988659).toFloat()
            val ceil = size.toFloat()
            val shineView = shineView
            // Pivot at the strip's top-right corner, so the rotation swings it around that point.
            shineView.pivotX = ceil
            shineView.pivotY = 0.0f
            // Twice the view height leaves the tilted strip long enough to span the whole height.
            shineView.layoutParams = LayoutParams(size, h * 2)
            // The upward shift is the strip width times the sine constant.
            shineView.translationY = -(ceil * float)
            if (!shineView.isAttachedToWindow) {
                addView(shineView)
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
