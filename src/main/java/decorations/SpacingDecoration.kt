package decorations

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torribex.live.R

/**
 * Spaces a list's items by the grid step along the list's orientation; with [includeEdges] the
 * first item's leading and the last item's trailing side get it too.
 */
class SpacingDecoration : RecyclerView.ItemDecoration() {
    var includeEdges = false

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val space = view.resources.getDimensionPixelSize(R.dimen.grid_2)
        val last = position == state.itemCount - 1
        val start = if (position == 0) (if (includeEdges) space else 0) else space / 2
        val end = if (last) (if (includeEdges) space else 0) else space / 2
        if ((parent.layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.HORIZONTAL) {
            outRect.set(start, 0, end, 0)
        } else {
            outRect.set(0, start, 0, end)
        }
    }
}
