/*
 * Emits a SearchParams value into the search view model's _queries flow.
 */
package app.flow.mapping

import com.torribex.live.presentation.viewmodels.search.SearchViewModel

suspend fun emitSearchParams(viewModel: SearchViewModel, value: SearchParams) {
    viewModel._queries.emit(value)
}
