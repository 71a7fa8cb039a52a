/*
 * Adds a single blank footer row to a paged list once paging has reached its end. The row is a
 * bare View and binds nothing.
 */
package actionlist

import android.view.View
import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * An empty row after the last page, once the list has reached its end.
 */
class NotificationEmptyAdapter : LoadStateAdapter<NotificationEmptyAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Loading and Error states show no row, and neither does NotLoading before the last page.
     */
    override fun displayLoadStateAsItem(loadState: LoadState): Boolean =
        loadState is LoadState.NotLoading && loadState.endOfPaginationReached

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): ViewHolder = ViewHolder(View(parent.context))

    override fun onBindViewHolder(holder: ViewHolder, loadState: LoadState) = Unit
}
