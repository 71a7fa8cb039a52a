/*
 * A RecyclerView that widens the tap target of one chosen view in each visible row. On release it
 * looks for a tracked view whose visible rectangle, grown by the touch radius, contains the touch
 * point while the rectangle itself does not, and passes that view to action. The scroll offset
 * recorded at press is compared with the offset at release, and the tap counts only if the
 * difference is under the touch slop. trackedView picks the view from each ViewHolder, and both it
 * and action default to functions in ViewActionFunction. The layout manager must be a
 * LinearLayoutManager.
 */
package com.torribex.live.presentation.views

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torribex.live.R
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.live.ui.ViewActionFunction
import kotlin.math.abs

class ExpandedTouchRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs, 2130969674) {

    /**
     * Written on press in onInterceptTouchEvent and read on release by both handlers.
     */
    private var touchDownScrollOffset = 0
    var trackedView: (ViewHolder) -> View? = ViewActionFunction.resultClickAction as (ViewHolder) -> View?
    var touchRadiusRes = R.dimen.recycler_view_expanded_touch_invisible_margin
    var action: (View) -> Unit = ViewActionFunction.viewClickAction as (View) -> Unit

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        return when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                touchDownScrollOffset = computeVerticalScrollOffset()
                // A press on empty space outside any child is intercepted, so the rest of the
                // gesture, including the release, goes to onTouchEvent. Over a child the default
                // decision applies.
                findChildViewUnder(e.x, e.y) == null || super.onInterceptTouchEvent(e)
            }

            MotionEvent.ACTION_UP -> {
                // This release is seen only when the gesture was not intercepted at press, so
                // action runs from at most one of the two handlers.
                val view = findTouchedView(context.resources.getDimensionPixelSize(touchRadiusRes), trackedView, e)
                if (view != null) {
                    val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
                    val scrollOffset = computeVerticalScrollOffset()
                    // Example: with a touch slop of 8 px, a 3 px scroll between press and release
                    // counts as a tap, while a 20 px scroll does not.
                    val difference = abs(scrollOffset - touchDownScrollOffset)
                    if (difference < touchSlop) action(view)
                }
                super.onInterceptTouchEvent(e)
            }

            else -> {
                super.onInterceptTouchEvent(e)
            }
        }
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        return when (e.action) {
            MotionEvent.ACTION_UP -> {
                val view = findTouchedView(context.resources.getDimensionPixelSize(touchRadiusRes), trackedView, e)
                if (view != null) {
                    val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
                    val scrollOffset = computeVerticalScrollOffset()
                    val difference = abs(scrollOffset - touchDownScrollOffset)
                    if (difference < touchSlop) action(view)
                }
                // The release is consumed whenever a target lies under the touch, even if movement
                // past the slop blocked the action.
                view != null || super.onTouchEvent(e)
            }

            else -> {
                super.onTouchEvent(e)
            }
        }
    }

    fun findTouchedView(
        touchRadius: Int,
        selector: (ViewHolder) -> View?,
        event: MotionEvent
    ): View? {
        // The cast fails for any other kind of layout manager.
        val layoutManager = (layoutManager as LinearLayoutManager)
        val start = layoutManager.findFirstVisibleItemPosition()
        val end = layoutManager.findLastVisibleItemPosition()

        val viewItemViewHolders = mutableListOf<ViewHolder>()
        for (i in start..end) {
            findViewHolderForAdapterPosition(i)?.let(viewItemViewHolders::add)
        }
        val rectPhoneScreen = Rect()
        // The RecyclerView's own on-screen rectangle is used to turn each child's screen rectangle
        // into coordinates local to this view, which match the event's x and y.
        getGlobalVisibleRect(rectPhoneScreen)

        val viewList = mutableListOf<View>()
        for (viewHolder in viewItemViewHolders) {
            val view = selector.invoke(viewHolder)
            if (view != null) viewList.add(view)
        }

        val rects = mutableMapOf<View, Rect>()
        for (view in viewList) {
            val rect = Rect()
            view.getGlobalVisibleRect(rect)
            // Example: a child at screen position (300, 500) inside a list at (0, 200) ends up at
            // (300, 300). The rectangle's size is unchanged.
            rect.offsetTo(rect.left - rectPhoneScreen.left, rect.top - rectPhoneScreen.top)
            rects[view] = rect
        }
        for (entry in rects.entries) {
            val event = event.run { x.toInt() to y.toInt() }
            val rect = Rect(entry.value)
            // A negative inset grows the copy by touchRadius on every side.
            rect.inset(-touchRadius, -touchRadius)
            // Only the surrounding margin ring counts, because touches inside the view itself
            // reach that view normally. The map keeps insertion order, so the first matching row
            // in adapter order wins.
            if (!entry.value.contains(event.first, event.second) &&
                rect.contains(event.first, event.second)
            ) {
                return entry.key
            }
        }
        return null
    }

}
