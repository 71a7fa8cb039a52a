/*
 * A RatioFrameLayout that always reports a ratio of 1.25, which is 5 divided by 4, and leaves
 * sizing to the superclass.
 */
package com.torribex.live.presentation.views

import android.content.Context
import android.util.AttributeSet
import widgets.RatioFrameLayout

class FrameLayout4x5(
    context: Context,
    attrs: AttributeSet?
) : RatioFrameLayout(context, attrs) {

    private val ratio: Float = 1.25f

    override fun getRatio(): Float {
        return ratio
    }
}
