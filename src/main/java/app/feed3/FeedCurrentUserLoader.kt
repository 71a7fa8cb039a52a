/*
 * Runs a has-messages check on the sort-order repository on the IO dispatcher, then stores the
 * result in the view model's isBusy holder.
 */
package app.feed3

import app.repository.ChatHasMessagesCheck
import com.torribex.live.presentation.viewmodels.feed.FeedViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class FeedCurrentUserLoader(
    private val viewModel: FeedViewModel
) {
    suspend fun run() {
        val busy = viewModel.isBusy
        val result = withContext(Dispatchers.IO) {
            ChatHasMessagesCheck(viewModel.sortOrder.repository).hasMessages()
        }
        busy.value = result
    }
}
