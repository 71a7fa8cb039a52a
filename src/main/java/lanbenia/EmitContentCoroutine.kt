/*
 * Wraps the first saved descriptions value in a ContentList and emits it on descriptionState.
 */
package lanbenia

import com.torribex.live.presentation.viewmodels.content.post.photo.LanbeNiaDescriptionViewModel
import kotlinx.coroutines.flow.first

suspend fun LanbeNiaDescriptionViewModel.emitContentCoroutine() {
    descriptionState.emit(ContentList(saveEvents.first()))
}
