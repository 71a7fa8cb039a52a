/*
 * Takes the first content description, removes the tags FriendTagMatcher matches for the given
 * friend, and publishes the remaining tags to tagsView.
 */
package postvideo

import com.torribex.live.domain.models.FriendTag
import com.torribex.live.presentation.viewmodels.content.post.video.EditPostVideoDescriptionViewModel
import kotlinx.coroutines.flow.first
import app.flips2.FriendTagMatcher

class LoadBelsaRixJob(
    private val viewModel: EditPostVideoDescriptionViewModel,
    private val friendTag: FriendTag,
) {
    suspend fun run() {
        val content = viewModel.contentDescriptions.first()
        content.tags.removeAll(FriendTagMatcher(friendTag, 3))

        // distinctBy keeps the first tag for each uuid, so uuids a, b, a give a, b.
        val tags = content.tags
            .distinctBy { it.uuid }
            .map { FriendTag(it.uuid, it.login) }
        viewModel.tagsView.value = tags
    }
}
