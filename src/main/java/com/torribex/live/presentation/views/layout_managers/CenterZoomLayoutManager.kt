/*
 * Horizontal RecyclerView layout manager that scales each visible child by its distance from the
 * viewport's horizontal centre after every scroll and layout pass. onLayoutChildren runs a
 * zero-length scroll so newly laid-out children are scaled too. setPassThrough turns the scaling
 * off. isScrollEnabled decides through canScrollHorizontally whether horizontal scrolling happens
 * at all.
 */
package com.torribex.live.presentation.views.layout_managers

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.min

class CenterZoomLayoutManager(context: Context) : LinearLayoutManager(context, HORIZONTAL, false) {

    fun setPassThrough(value:Boolean){
        passThrough = value
    }
    private val minScale = 0.7f
    private val zoomRadiusFactor = 1.5f
    var isScrollEnabled: Boolean = true
    private var passThrough:Boolean = false
    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        // In pass-through mode the scroll is delegated unchanged, so children keep whatever scale
        // they last had.
        return if (passThrough)
            super.scrollHorizontallyBy(dx, recycler, state)
        else if (orientation == RecyclerView.HORIZONTAL) {
            val scrolled = super.scrollHorizontallyBy(dx, recycler, state)
            // Example: width 1000 gives mid 500 and d0 750. A child centred 375 px off mid gets 1
            // + (0.7 − 1) × 375 / 750 = 0.85.
            val mid = width / 2.0f
            val d0 = mid * zoomRadiusFactor
            val d1 = minScale
            for (i in 0 until childCount) {
                val child = getChildAt(i)!!
                val childMid = (getDecoratedLeft(child) + getDecoratedRight(child)) / 2.0f
                // Scale falls linearly from 1 at the centre to d1 at distance d0 and beyond
                val s = 1.0f + (d1 - 1.0f) * (min(d0, abs(mid - childMid)) - 0.0f) / (d0 - 0.0f)
                child.scaleX = s
                child.scaleY = s
            }
            scrolled
        } else {
            // Any other orientation consumes no scroll distance.
            0
        }
    }

    override fun canScrollHorizontally(): Boolean {
        return isScrollEnabled
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        super.onLayoutChildren(recycler, state)
        // A zero scroll moves nothing but applies the zoom to the fresh layout.
        scrollHorizontallyBy(0, recycler, state)
    }

}
