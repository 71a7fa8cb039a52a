/*
 * A RatioFrameLayout that always reports a ratio of 16 divided by 9, about 1.78, and leaves sizing
 * to the superclass.
 */
package com.torribex.live.presentation.views

import android.content.Context
import android.util.AttributeSet
import widgets.RatioFrameLayout

class FrameLayout9x16(
    context: Context,
    attrs: AttributeSet?
) : RatioFrameLayout(context, attrs) {

    private val ratio: Float = 16 / 9f
    override fun getRatio(): Float {
        return ratio
    }
}
