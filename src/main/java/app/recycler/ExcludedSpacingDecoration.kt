/*
 * Applies LinearSpacingDecoration's left, right and bottom spacing only to items whose view type
 * appears in viewTypes. Items of any other type get no offsets from this decoration.
 */
package app.recycler

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ExcludedSpacingDecoration(
    left: Int = 0,
    right: Int = 0,
    bottom: Int = 0,
    private val viewTypes: IntArray
) : LinearSpacingDecoration(left, right, 0, bottom, 0, 0) {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val viewType = parent.getChildViewHolder(view).itemViewType
        if (viewTypes.any { viewType == it }) {
            super.getItemOffsets(outRect, view, parent, state)
        }
    }
}
