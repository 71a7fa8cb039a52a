/*
 * Gives each item fixed left, right, top and bottom insets, plus optional extra top on the first
 * adapter item and extra bottom on the last. A value is applied only when it is positive.
 */
package app.recycler

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

open class LinearSpacingDecoration(
    private val left: Int = 0,
    private val right: Int = 0,
    private val top: Int = 0,
    private val bottom: Int = 0,
    private val firstItemTop: Int = 0,
    private val lastItemBottom: Int = 0
) : RecyclerView.ItemDecoration() {
    /** A row of items [spacing] apart (a gap on each item's right but the last's). */
    constructor(spacing: Int) : this(right = spacing)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // The base ItemDecoration sets outRect to all zeros, so any side not set below stays zero.
        super.getItemOffsets(outRect, view, parent, state)

        if (parent.getChildAdapterPosition(view) == 0 && firstItemTop > 0) {
            outRect.top = firstItemTop
        }

        // The last item is found here by the layout manager's item count, but below by the
        // adapter's count for the right inset.
        parent.layoutManager?.let { layoutManager ->
            val itemCount = layoutManager.itemCount
            if (parent.getChildAdapterPosition(view) == itemCount - 1 && lastItemBottom > 0) {
                outRect.bottom = lastItemBottom
            }
        }

        if (left > 0) {
            outRect.left = left
        }

        val linearLayoutManager = parent.layoutManager as? LinearLayoutManager
        val isVertical = linearLayoutManager?.orientation == LinearLayoutManager.VERTICAL
        val adapter = parent.adapter
        val notLastItem = adapter != null && parent.getChildAdapterPosition(view) < adapter.itemCount - 1

        // In a vertical list every item gets the right inset. In any other layout, only items
        // before the last get it, so a horizontal row has no trailing gap. With no adapter,
        // notLastItem is false.
        if (right > 0 && (isVertical || notLastItem)) {
            outRect.right = right
        }

        // Runs after the firstItemTop step, so a positive top replaces the first item's extra top.
        if (top > 0) {
            outRect.top = top
        }

        // Runs after the lastItemBottom step, so a positive bottom replaces the last item's extra
        // bottom.
        if (bottom > 0) {
            outRect.bottom = bottom
        }
    }
}
