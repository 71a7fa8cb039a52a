/*
 * Enables or disables the given url in the share repository's database, depending on the enabled
 * flag passed at construction.
 */
package app.feed3

import com.torribex.live.presentation.viewmodels.feed.FeedViewModel

internal class FeedPageFetcher(
    private val viewModel: FeedViewModel,
    private val url: String,
    private val enabled: Boolean
) {
    suspend fun run() {
        val repository = viewModel.shareRepository
        val database = repository.database
        if (enabled) {
            database.enable(url)
        } else {
            database.disable(url)
        }
    }
}
