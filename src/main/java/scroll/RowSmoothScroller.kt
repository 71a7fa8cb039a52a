package scroll

import android.content.Context
import android.graphics.PointF
import androidx.recyclerview.widget.LinearSmoothScroller
import com.torribex.live.presentation.views.grid.SpannedGridLayoutManager

/**
 * Smooth scroll of a SpannedGridLayoutManager: heads toward the target's row. [kind] is the
 * scroller's variant; SpannedGridLayoutManager builds kind 3.
 */
class RowSmoothScroller(
    private val manager: SpannedGridLayoutManager,
    context: Context,
    val kind: Int,
) : LinearSmoothScroller(context) {
    override fun computeScrollVectorForPosition(targetPosition: Int): PointF =
        manager.scrollVectorTo(targetPosition)
}
