package com.torribex.live.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Measures itself as a square, sized from whatever the parent allows.
 */
class SquareFrameLayout : FrameLayout {
  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    val width = MeasureSpec.getSize(widthMeasureSpec)
    val height = MeasureSpec.getSize(heightMeasureSpec)
    // A zero size counts as unfixed here whatever the spec's mode is.
    if (width == 0 && height == 0) {
      // If no dimension is fixed, do the normal thing so the child views get measured.
      super.onMeasure(widthMeasureSpec, heightMeasureSpec)
      // Force the view to have a square width and height based on the smaller side.
      val d = Math.min(measuredWidth, measuredHeight)
      setMeasuredDimension(d, d)
    } else {
      var spec: Int
      // At least one dimension is predetermined. We'll make the other
      // dimension match that.
      spec = MeasureSpec.makeMeasureSpec(
        if (width == 0 || height == 0) {
          Math.max(width, height)
        } else {
          // Both dimensions were predetermined. Just pick the smaller.
          Math.min(width, height)
        }, MeasureSpec.EXACTLY
      )
      // Both specs are the same EXACTLY size, so the children are measured within the square.
      super.onMeasure(spec, spec)
    }
  }
}
