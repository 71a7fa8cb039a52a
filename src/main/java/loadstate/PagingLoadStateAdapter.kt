/*
 * Supplies the paging list's footer rows, each a bare ProgressBar built in code with no layout.
 * Binding only sets whether the bar is indeterminate, from the row's load state.
 */
package loadstate

import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * One row with a spinner while a page loads.
 */
class PagingLoadStateAdapter : LoadStateAdapter<PagingLoadStateAdapter.ViewHolder>() {

    class ViewHolder(val progress: ProgressBar) : RecyclerView.ViewHolder(progress)

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): ViewHolder =
        ViewHolder(ProgressBar(parent.context))

    override fun onBindViewHolder(holder: ViewHolder, loadState: LoadState) {
        /**
         * Any state other than Loading turns the bar's spinning mode off.
         */
        holder.progress.isIndeterminate = loadState is LoadState.Loading
    }
}
