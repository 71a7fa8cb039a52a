/*
 * Forwards a refresh request to the view model's recommendationsSource.
 */
package app.navigation5

class RefreshCollector(
    private val viewModel: StoriesViewModel
) {
    suspend fun refresh() {
        viewModel.recommendationsSource.refresh()
    }
}
