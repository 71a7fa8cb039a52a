/*
 * Sets _isSearching to true, refreshes the repository, then sets it back to false once refresh
 * returns.
 */
package app.flow.mapping

import com.torribex.live.presentation.viewmodels.search.SearchViewModel

suspend fun runSearchLoading(viewModel: SearchViewModel) {
    viewModel._isSearching.emit(true)
    viewModel.repository.refresh()
    viewModel._isSearching.emit(false)
}
