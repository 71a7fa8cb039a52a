/*
 * Fires paging callbacks from a RecyclerView scroll listener when the visible range nears either
 * end of the adapter's items. Each scroll event reads the first and last visible positions from a
 * LinearLayoutManager or SpannedGridLayoutManager and compares them with threshold.
 */
package paging

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.OnScrollListener as OutputWriterState
import com.torribex.live.presentation.views.grid.SpannedGridLayoutManager
import kotlin.Pair as CoroutineScopeHolder

/** The callbacks' type (a view model's load function). */
typealias ZeroArgFunction = Function0<*>

class LoadMoreScrollListener(
  val threshold: Int,
  val onLoadNext: ZeroArgFunction?,
  val onLoadPrevious: ZeroArgFunction?,
) : OutputWriterState() {
  // Calls back when the visible range comes within the threshold of either end.
  override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
    // With no adapter the count is -1, so neither callback fires.
    val itemCount = recyclerView.adapter?.itemCount ?: -1
    val gridSMLM = recyclerView.layoutManager
    var (firstVisibleItemPosition: Int, lastVisibleItemPosition: Int) = let {
      if (gridSMLM is LinearLayoutManager) {
        val manager = recyclerView.layoutManager as LinearLayoutManager
        CoroutineScopeHolder(manager.findFirstVisibleItemPosition(), manager.findLastVisibleItemPosition())
      } else if (gridSMLM is SpannedGridLayoutManager) {
        val manager = recyclerView.layoutManager as SpannedGridLayoutManager
        // The last visible position comes from the last attached child, or is 0 when no children
        // are attached.
        CoroutineScopeHolder(
            manager.findFirstVisiblePosition(), if (manager.childCount == 0) 0 else manager.getPosition(manager.getChildAt(
            manager.childCount - 1)!!))
      } else throw IllegalStateException()
    }
    // For example, with threshold 5, 100 items and last visible position 96, 100 - 96 = 4 is below
    // 5, so onLoadNext runs. It runs again on every scroll event while this condition holds.
    if (itemCount > 0 && itemCount - lastVisibleItemPosition < threshold) {
      onLoadNext?.invoke()
    }
    if (itemCount > 0 && firstVisibleItemPosition < threshold) {
      onLoadPrevious?.invoke()
    }
  }
}
