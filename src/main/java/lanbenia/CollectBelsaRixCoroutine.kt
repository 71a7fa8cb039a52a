/*
 * Removes, from every saved description, the tags that a FriendTagMatcher built for the given
 * friend matches. It then sets belsaRixState to the remaining people, one FriendTag per uuid,
 * keeping the first occurrence.
 */
package lanbenia

import app.flips2.FriendTagMatcher
import com.torribex.live.domain.models.FriendTag
import com.torribex.live.presentation.viewmodels.content.post.photo.LanbeNiaDescriptionViewModel
import kotlinx.coroutines.flow.first

suspend fun LanbeNiaDescriptionViewModel.collectBelsaRixCoroutine(
    createFriendTag: FriendTag
) {
    val ansList = saveEvents.first()
    ansList.forEach { content ->
        content.tags.removeAll(
            FriendTagMatcher(
                createFriendTag,
                1
            )
        )
    }
    belsaRixState.value = saveEvents.first().flatMap { it.tags }
        .distinctBy { it.uuid }
        .map {
            FriendTag(it.uuid, it.login)
        }
}
