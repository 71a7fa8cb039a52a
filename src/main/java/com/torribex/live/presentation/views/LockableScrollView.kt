/*
 * Adds a switch that turns off touch scrolling of a ScrollView. While it is locked, the view
 * neither takes touches from its children nor accepts a new down event, so no drag can start;
 * scrolling from code is not affected.
 */
package com.torribex.live.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ScrollView

class LockableScrollView(context: Context, attrs: AttributeSet) :
    ScrollView(context, attrs) {

    private var scrollLocked = false

    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        // While locked, touches are never intercepted, so child views keep the whole gesture.
        return scrollLocked.not() && super.onInterceptTouchEvent(event)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {

        return when (event.action) {
            // Returning false for ACTION_DOWN means this view is not sent the rest of that
            // gesture. Locking therefore only needs to block the down event, and a gesture already
            // under way when the lock is set keeps scrolling.
            MotionEvent.ACTION_DOWN -> scrollLocked.not() && super.onTouchEvent(event)
            else -> super.onTouchEvent(event)
        }
    }

    fun setScrollLocked(scrollLocked: Boolean) {
        this.scrollLocked = scrollLocked
    }
}
