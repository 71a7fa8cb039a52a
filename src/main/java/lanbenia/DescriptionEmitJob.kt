/*
 * Forwards a list of strings, each paired with its content tags, unchanged into the view model's
 * saveEvents flow.
 */
package lanbenia

import com.torribex.live.presentation.viewmodels.common.ContentTag
import com.torribex.live.presentation.viewmodels.content.post.photo.LanbeNiaDescriptionViewModel

private suspend fun LanbeNiaDescriptionViewModel.emitDescriptions(
    imageDescriptions: List<Pair<String, List<ContentTag>>>
) {
    saveEvents.emit(
        imageDescriptions
    )
}
