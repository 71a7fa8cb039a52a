package app.flow.mapping

import com.torribex.live.presentation.viewmodels.search.SearchViewModel

class SearchResultsEmitter(private val model: SearchViewModel) {
    suspend fun emitResults(results: List<Any?>) {
        // Passes the list as is; null entries are kept, not filtered.
        model.results.emit(results)
    }
}
