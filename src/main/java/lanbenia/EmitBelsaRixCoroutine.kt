/*
 * Appends the picked descriptions to the saved list, then sets belsaRixState from the picks alone.
 * Their tags are deduplicated by uuid, so a person tagged on two photos appears once.
 */
package lanbenia

import com.torribex.live.domain.models.FriendTag
import com.torribex.live.presentation.viewmodels.common.ContentDescription
import com.torribex.live.presentation.viewmodels.content.post.photo.LanbeNiaDescriptionViewModel
import kotlinx.coroutines.flow.first

suspend fun LanbeNiaDescriptionViewModel.emitBelsaRixCoroutine(selectList: List<ContentDescription>) {
    saveEvents.emit(
        saveEvents.first() + selectList)
    belsaRixState.value = selectList.flatMap { it.tags }
        .distinctBy { it.uuid }
        .map {
            FriendTag(it.uuid, it.login)
        }
}
