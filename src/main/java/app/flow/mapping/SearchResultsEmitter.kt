package app.flow.mapping

import com.torribex.live.presentation.viewmodels.search.SearchViewModel

class SearchResultsEmitter(private val model: SearchViewModel) : suspend (List<Any?>) -> Unit {
    suspend fun emitResults(results: List<Any?>) {
        // Passes the list as is; null entries are kept, not filtered.
        model._results.emit(results)
    }

    /** The results collected from the database, handed on as FlowCollectAction's action. */
    override suspend fun invoke(results: List<Any?>) = emitResults(results)
}
