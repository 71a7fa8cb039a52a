package com.torribex.live.presentation.views.videotrimmin

import android.view.GestureDetector
import android.view.MotionEvent

/**
 * The video trimmer's gestures (PostGestureListener's type 1, moved here; its target is the trimmer): a down on
 * the trimmer claims the gesture so GestureDetector delivers the rest of it.
 */
class VideoTrimmerGestureListener<T>(
    private val target: T,
    private val type: Int,
    private val item: Any,
) : GestureDetector.SimpleOnGestureListener() {

    override fun onDown(e: MotionEvent): Boolean {
        return when (type) {
            // Type 1 expects item to be a VideoTrimmerView and claims the down event so
            // GestureDetector delivers the rest of the gesture.
            1 -> {
                (item as VideoTrimmerView).timeline.parent.requestDisallowInterceptTouchEvent(true)
                return true
            }
            else -> super.onDown(e)
        }
    }

    override fun onLongPress(e: MotionEvent) {
        when(type){
            1 ->{
                super.onLongPress(e)
            }
            else -> {
                super.onLongPress(e)
            }
        }
    }
}
