/*
 * Passes the uuid to likesRepository.update when liked is true, and to followRepository.update
 * otherwise.
 */
package app.feed3

import com.torribex.live.presentation.viewmodels.feed.FeedViewModel

internal class FeedReactionToggler(
    private val viewModel: FeedViewModel,
    private val uuid: String,
    private val liked: Boolean
) {
    suspend fun run() {
        if (liked) {
            viewModel.likesRepository.update(uuid)
        } else {
            viewModel.followRepository.update(uuid)
        }
    }
}
