/*
 * Emits the DescriptionBinding value on descriptionState; no content is attached to it.
 */
package lanbenia

import com.torribex.live.presentation.viewmodels.content.post.photo.LanbeNiaDescriptionViewModel

suspend fun LanbeNiaDescriptionViewModel.submitDescriptionCoroutine() {
    descriptionState.emit(DescriptionBinding)
}
