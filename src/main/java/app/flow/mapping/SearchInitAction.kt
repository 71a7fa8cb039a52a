/*
 * Runs the search view model's repository execute call and nothing else.
 */
package app.flow.mapping

import com.torribex.live.presentation.viewmodels.search.SearchViewModel

class SearchInitAction(private val model: SearchViewModel) {
    suspend fun run() {
        model.repository.execute()
    }
}
