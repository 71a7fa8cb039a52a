/*
 * Spaces grid items evenly across columns, skipping adapter position 0 and NO_POSITION and
 * numbering the rest from 0. Each column's left and right insets are fractions of spacing, so
 * every gap between columns equals spacing. For example, spacing 12 with 3 columns gives
 * left/right of 0/8, 4/4 and 8/0. Items after the first row also get top spacing.
 */
package app.recycler

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridSpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val itemPosition = parent.getChildAdapterPosition(view)
        if (itemPosition < 1) return

        val layoutManager = parent.layoutManager as GridLayoutManager
        val columns = layoutManager.spanCount
        val actualPosition = itemPosition - 1
        val columnIndex = actualPosition % columns

        outRect.left = spacing * columnIndex / columns
        outRect.right = spacing - (spacing * (columnIndex + 1) / columns)

        if (actualPosition >= columns) {
            outRect.top = spacing
        }
    }
}
