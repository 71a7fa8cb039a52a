/*
 * Shows one horizontal bar per story with spacer views between them, animating the bar at one
 * index while bars before it show as full. The bar count comes from a styled attribute when the
 * view is inflated. setStoriesCount and setStoriesCountWithDurations reset that count and rebuild
 * every child. startProgress resets all bars through setProgress, animates the chosen bar's front
 * view, and stores its index in current, which pauseCurrent and resumeCurrent then act on.
 */
package com.torribex.live.presentation.views.storiesprogressview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.animation.ObjectAnimator
import android.widget.LinearLayout
import app.common.binding.AnimatorCallback
import progress.BarWidthUpdater
import com.torribex.live.R
import progress.BarLayoutParams
import progress.LayoutItemHolder

class LivesVideoProgressView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    val progressBars: MutableList<LayoutItemHolder> = ArrayList()
    /**
     * Stays -1 until init reads the attribute; a count of zero or less builds no bars.
     */
    private var storiesCount = -1
    /**
     * -1 means no bar has started; pause and resume ignore any index outside progressBars.
     */
    var current = -1

    init {
        orientation = HORIZONTAL
        val a = context.obtainStyledAttributes(attrs, R.styleable.LivesVideoProgressView)
        storiesCount = a.getInt(
            0,
            DEFAULT_VALUE
        )
        a.recycle()
        initViews()
    }

    private fun initViews() {
        // Clearing both the list and the children keeps each index in progressBars matching the
        // bar on screen after a rebuild.
        progressBars.clear()
        removeAllViews()
        val c = context
        for (i in 0 until storiesCount) {


            val p = LayoutItemHolder(c, null, 0)
            p.time = 2000L
            LayoutInflater.from(context)
                .inflate(R.layout.layout_item, p)
            p.backView = p.findViewById(R.id.id_layout_progress_back)
            p.frontView = p.findViewById(R.id.id_layout_progress_front)
            // The front view stays hidden until setProgress or startProgress uses it.
            p.frontView?.visibility = INVISIBLE
            p.setLayoutParams(BarLayoutParams.barParams)
            progressBars.add(p)
            addView(p)
            // Spacers go only between bars, so 3 bars give 5 children.
            if (i + 1 < storiesCount) {
                val v = View(c)
                v.setLayoutParams(BarLayoutParams.spacerParams)
                addView(v)
            }
        }
    }

    fun pauseCurrent() {
        if ( current >= 0 && current < progressBars.size) {
            progressBars[  current]
                .animator?.pause()
        }
    }

    fun resumeCurrent() {
        if (  current >= 0 && current < progressBars.size ) {
            progressBars[  current].animator?.resume()

        }
    }
    fun setOnPause(onPause: Boolean) {
    }

    fun setComplete(complete: Boolean) {
    }

    fun startProgress(layoutPosition: Int, progress: Long) {
       // setProgress cancels every animator and fills the earlier bars, so only this bar animates;
       // layoutPosition must be a valid index or the lookup below throws.
       setProgress(layoutPosition)
        val current = progressBars[layoutPosition]
        val pBar = current.frontView
        pBar?.visibility=View.INVISIBLE
        current.animator?.cancel()
        if ( pBar!=null	){
            val progressWidth = pBar.measuredWidth
            // Starts at the width matching the elapsed part: for width 300, time 2000 and progress
            // 500, that is 75 px, and the remaining 1500 is the duration of the run to 300.
            val sWidth = (progressWidth.toDouble() / current.time * progress).toInt()
            // With no property name the animator only produces values, which reach the bar through
            // the update listener added next.
            val anim =   ObjectAnimator.ofInt( current, null as String?, sWidth, progressWidth )
            anim.interpolator = LinearInterpolator()
            anim.addUpdateListener(BarWidthUpdater(current))
            anim.addListener(AnimatorCallback(2, current));
            anim.duration = current.time-progress
            anim.start()
            current.animator=anim
        }

        this.current = layoutPosition
    }

    fun setProgress(layoutPosition: Int) {
        for ((index, current ) in progressBars.withIndex()) {
            (current.animator)?.cancel()
            val pBar = current.frontView
            // Bars before the position are shown full with the foreground colour, while this bar
            // and later ones are hidden.
            if (index<layoutPosition){
                pBar?.setBackgroundResource(R.color.bg_foreground)
                pBar?.visibility=View.VISIBLE
            }else pBar?.visibility=View.INVISIBLE
        }
    }

    fun setStoriesCount(storiesCount: Int) {
        this.storiesCount = storiesCount
        initViews()
    }

    fun setStoriesCountWithDurations(durations: LongArray) {
        // The count comes from the array, so durations[i] exists for every rebuilt bar.
        storiesCount = durations.size
        initViews()
        for (i in progressBars.indices) {
            progressBars[i].setDuration(durations[i])
        }
    }

    fun setStoryDuration(duration: Long) {
        for (i in progressBars.indices) {
            progressBars[i].setDuration(duration)
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
